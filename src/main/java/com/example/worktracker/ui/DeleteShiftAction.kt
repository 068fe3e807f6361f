/*
 * Callable that runs deleteShift in a coroutine on the given scope, then navigates back.
 */
package com.example.worktracker.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteShiftAction(
    private val scope: CoroutineScope,
    private val viewModel: ShiftEditViewModel,
    private val navigateBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            viewModel.deleteShift()
            // Runs only after deleteShift returns, in the same coroutine.
            navigateBack()
        }
    }
}
