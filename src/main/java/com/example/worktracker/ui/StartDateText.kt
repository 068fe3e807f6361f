package com.example.worktracker.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp

/**
 * Composable function that displays the shift start date as text.
 * 
 * @param uiState State containing UI state from the ShiftEditViewModel
 */
@Composable
fun RowScope.StartDateText(
    uiState: State<ShiftUiState>
) {
    // Reading uiState.value here makes this text recompose whenever the start date changes.
    Text(
            text = uiState.value.startDate,
            fontSize = 15.sp
    )
}
