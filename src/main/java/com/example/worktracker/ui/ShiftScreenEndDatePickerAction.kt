/*
 * Opens a date dialog preset to the view model's end date; confirming stores the picked date and
 * then recomputes the total.
 */
package com.example.worktracker.ui

import android.app.DatePickerDialog
import android.content.Context

internal class ShiftScreenEndDatePickerAction(private val viewModel: ShiftViewModel, private val context: Context) {
    operator fun invoke() {
        // DatePickerDialog takes and returns months zero-based, so em and mo use 0 for January.
        val (ey, em, ed) = viewModel.datePickerEnd
        DatePickerDialog(
            context,
            { _, y, mo, day -> viewModel.updateEndDate(y, mo, day); viewModel.updateTotal() },
            ey,
            em,
            ed
        ).show()
    }
}
