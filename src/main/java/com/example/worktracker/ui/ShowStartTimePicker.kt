package com.example.worktracker.ui

import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.runtime.State

/**
 * A function class that handles displaying a time picker dialog for the start time.
 *
 * This class shows a TimePickerDialog with the current start time pre-populated in 12-hour format.
 * When the user selects a time, it updates both the start time and total in the view model.
 *
 * @param context The Android Context needed to show the dialog
 * @param uiState State containing UI state from the ShiftEditViewModel
 * @param viewModel The ShiftEditViewModel instance that manages the shift data
 */
class ShowStartTimePicker(
    private val context: Context,
    private val uiState: State<ShiftUiState>,
    private val viewModel: ShiftEditViewModel,
) : () -> Unit {
    override fun invoke() {
        // The hour passed in must be 0 to 23; false only makes the dialog show a 12-hour clock.
        val (hour, min) = getHourAndMinute(uiState.value.startTime)
        // The callback always gets a 24-hour hour, for example 2 PM arrives as h = 14.
        TimePickerDialog(context, { _, h, m ->
            viewModel.updateStartTime(h, m)
            // Runs after the start time is stored, so the total uses the new value.
            viewModel.updateTotal()
        }, hour, min, false).show()
    }
}
