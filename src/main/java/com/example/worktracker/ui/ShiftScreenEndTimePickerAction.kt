/*
 * Opens a 12-hour time dialog preset from the end time shown in the ui state; confirming stores
 * the chosen hour and minute, then recomputes the total.
 */
package com.example.worktracker.ui

import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.runtime.State

internal class ShiftScreenEndTimePickerAction(
    private val context: Context,
    private val uiState: State<ShiftUiState>,
    private val viewModel: ShiftViewModel
) {
    operator fun invoke() {
        val (h, m) = getHourAndMinute(uiState.value.endTime)
        TimePickerDialog(
            context,
            { _, hour, minute ->
                viewModel.updateEndTime(hour, minute)
                viewModel.updateTotal()
            }, h, m, false
        ).show()
    }
}
