/*
 * Launches a coroutine in the given scope that inserts the shift through the view model and then
 * navigates back.
 */
package com.example.worktracker.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitShiftAction(
    private val scope: CoroutineScope,
    private val viewModel: ShiftViewModel,
    private val navigateBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // If insertShift throws, navigateBack is not reached.
            viewModel.insertShift()
            navigateBack()
        }
    }
}
