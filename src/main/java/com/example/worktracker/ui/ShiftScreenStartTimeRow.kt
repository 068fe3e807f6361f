/*
 * Draws the start-time field as the time text centered in a Row beside a drop-down arrow, redrawn
 * whenever the observed ui state changes.
 */
package com.example.worktracker.ui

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

internal class ShiftScreenStartTimeRow(private val uiState: State<ShiftUiState>) {
    @Composable
    operator fun RowScope.invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) binds to the inner Row's scope, so the text takes the width the icon
            // leaves and centers in it, keeping the arrow at the right.
            Text(
                uiState.value.startTime,
                modifier = Modifier.weight(1f),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
            // Screen readers announce this description for the arrow.
            Icon(Icons.Default.ArrowDropDown, "Select start time")
        }
    }
}
