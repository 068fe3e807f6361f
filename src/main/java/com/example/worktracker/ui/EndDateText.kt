package com.example.worktracker.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp

/**
 * Composable function that displays the shift end date as text.
 * 
 * @param uiState State containing UI state from the ShiftEditViewModel
 */
@Composable
fun RowScope.EndDateText(
    uiState: State<ShiftUiState>,
) {
    // Reading uiState.value here makes this text recompose whenever the end date changes.
    Text(
        text = uiState.value.endDate,
        fontSize = 15.sp
    )
}
