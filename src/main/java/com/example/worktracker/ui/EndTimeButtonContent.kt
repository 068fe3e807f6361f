/*
 * Label for the end-time button: the end time read from shared UI state, centred, followed by a
 * drop-down arrow.
 */
package com.example.worktracker.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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

class EndTimeButtonContent(private val uiState: State<ShiftUiState>) {
    @Composable
    operator fun RowScope.invoke() {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = uiState.value.endTime,
                modifier = Modifier.weight(1f),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )
            Icon(Icons.Default.ArrowDropDown, contentDescription = "Select end time")
        }
    }
}
