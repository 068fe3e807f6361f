/*
 * Shows the stored start date as 15sp text in the caller's Row; reading State.value during
 * composition makes it redraw whenever the state changes.
 */
package com.example.worktracker.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp

internal class ShiftScreenStartDateLabel(private val uiState: State<ShiftUiState>) {
    @Composable
    operator fun RowScope.invoke() {
        Text(uiState.value.startDate, fontSize = 15.sp)
    }
}
