/*
 * Callable that hides a dialog by setting its shared open flag to false.
 */
package com.example.worktracker.ui

import androidx.compose.runtime.MutableState

class CloseDialogAction(
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
