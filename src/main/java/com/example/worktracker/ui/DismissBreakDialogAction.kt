/*
 * Closes the break dialog by clearing the shared open flag when invoked.
 */
package com.example.worktracker.ui

import androidx.compose.runtime.MutableState

class DismissBreakDialogAction(
    private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
