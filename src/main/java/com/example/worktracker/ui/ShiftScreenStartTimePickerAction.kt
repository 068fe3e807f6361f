/*
 * Opens a time dialog preset to the parsed start time, where false selects 12-hour display; the
 * callback still gives hour as 0 to 23, e.g. 14 for 2 PM, before the total is recomputed.
 */
package com.example.worktracker.ui

import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.runtime.State

internal class ShiftScreenStartTimePickerAction(
    private val context: Context,
    private val uiState: State<ShiftUiState>,
    private val viewModel: ShiftViewModel
) {
    operator fun invoke() {
        val (h, m) = getHourAndMinute(uiState.value.startTime)
        TimePickerDialog(
            context,
            { _, hour, minute ->
                viewModel.updateStartTime(hour, minute)
                viewModel.updateTotal()
            }, h, m, false
        ).show()
    }
}
