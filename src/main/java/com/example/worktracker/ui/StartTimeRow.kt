package com.example.worktracker.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * A composable that displays the shift start time as centered text and a dropdown arrow.
 *
 * @param uiState A State object containing the UI state with the shift start time.
 */
@Composable
fun StartTimeRow(
    uiState: State<ShiftUiState>,
) = Row(
    verticalAlignment = Alignment.CenterVertically,
) {
    // weight(1f) takes all the width the icon leaves, so the text is centred in the remaining
    // space rather than the whole row.
    Text(
        text = uiState.value.startTime,
        modifier = Modifier.weight(1f),
        fontSize = 15.sp,
        textAlign = TextAlign.Center
    )

    // This description is what screen readers announce for the arrow.
    Icon(
        imageVector = Icons.Default.ArrowDropDown,
        contentDescription = "Select start time"
    )
}
