package com.example.worktracker.ui

import androidx.compose.runtime.MutableState

class OpenBreakDialogAction(
    private val openDialog: MutableState<Boolean>,
    private val breakText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = true
        // Clears any earlier entry so the dialog always opens with an empty break field.
        // Clears any earlier entry so each opening starts with an empty field.
        breakText.value = ""
    }
}
