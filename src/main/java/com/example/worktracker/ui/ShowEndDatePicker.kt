package com.example.worktracker.ui

import android.app.DatePickerDialog
import android.content.Context

/**
 * A function class that handles displaying a date picker dialog for the end date.
 *
 * This class shows a DatePickerDialog with the current end date pre-populated.
 * When a date is selected, it updates the end date in the view model and triggers
 * a total recalculation.
 *
 * @param viewModel The ShiftEditViewModel instance that manages the shift data
 * @param context The Android Context needed to show the dialog
 */
class ShowEndDatePicker(
        private val viewModel: ShiftEditViewModel,
        private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // DatePickerDialog months run 0 to 11, so datePickerEnd must hold a zero-based month.
        val (year, month, day) = viewModel.datePickerEnd
        // Only the end date changes here; the start date stays as it was.
        DatePickerDialog(context, { _, y, m, d ->
            viewModel.updateEndDate(y, m, d)
            // Runs after the end date is stored, so the total uses the new date.
            viewModel.updateTotal()
        }, year, month, day).show()
    }
}
