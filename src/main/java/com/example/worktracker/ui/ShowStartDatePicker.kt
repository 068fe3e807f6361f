package com.example.worktracker.ui

import android.app.DatePickerDialog
import android.content.Context

/**
 * A function class that handles displaying a date picker dialog for the start date.
 *
 * This class shows a DatePickerDialog with the current start date pre-populated.
 * When a date is selected, it updates both the start and end dates in the view model
 * and triggers a total recalculation.
 *
 * @param viewModel The ShiftEditViewModel instance that manages the shift data
 * @param context The Android Context needed to show the dialog
 */
class ShowStartDatePicker(
    private val viewModel: ShiftEditViewModel,
    private val context: Context,
) : () -> Unit {
    /**
     * Shows a dialog whose callback moves both dates; the total is recomputed only after both
     * updates, so it never sees a mismatched pair.
     */
    override fun invoke() {
        // DatePickerDialog months run 0 to 11, so datePickerStart must hold a zero-based month.
        val (year, month, day) = viewModel.datePickerStart
        DatePickerDialog(context, { _, y, m, d ->
            viewModel.updateStartDate(y, m, d)
            viewModel.updateEndDate(y, m, d) // Also update end date to match start
            viewModel.updateTotal()
        }, year, month, day).show()
    }
}
