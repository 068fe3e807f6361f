/*
 * Callable that runs updateShift in a coroutine on the given scope, then navigates back.
 */
package com.example.worktracker.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveShiftAction(
    private val scope: CoroutineScope,
    private val viewModel: ShiftEditViewModel,
    private val navigateBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            viewModel.updateShift()
            // Runs only after updateShift returns, in the same coroutine.
            navigateBack()
        }
    }
}
