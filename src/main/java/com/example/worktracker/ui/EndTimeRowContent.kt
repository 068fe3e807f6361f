/*
 * Lays out the end-time field as a row with the current end time from the observed UI state and a
 * drop-down arrow icon. The state is read during composition, so the text follows its updates.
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

class EndTimeRowContent(private val uiState: State<ShiftUiState>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = uiState.value.endTime,
                modifier = Modifier.weight(1f),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
            Icon(Icons.Default.ArrowDropDown, contentDescription = "Select end time")
        }
    }
}
