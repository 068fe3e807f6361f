package com.example.worktracker.ui

import android.app.DatePickerDialog
import android.content.Context

internal class ShiftScreenStartDatePickerAction(private val viewModel: ShiftViewModel, private val context: Context) {
    operator fun invoke() {
        // The dialog takes a zero-based month, so datePickerStart must hold months in that form.
        val (sy, sm, sd) = viewModel.datePickerStart
        DatePickerDialog(
            context,
            { _, y, mo, day ->
                // Picking a start date moves the end date to the same day
                viewModel.updateStartDate(y, mo, day)
                viewModel.updateEndDate(y, mo, day)
                // Runs after both dates are set so the total uses the moved end date.
                viewModel.updateTotal()
            }, sy, sm, sd
        ).show()
    }
}
