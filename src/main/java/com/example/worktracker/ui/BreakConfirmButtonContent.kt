/*
 * Confirm button for the break dialog; clicking closes the dialog and hands the typed break text
 * to the view model.
 */
package com.example.worktracker.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class BreakConfirmButtonContent(
    private val viewModel: ShiftEditViewModel,
    private val openDialog: MutableState<Boolean>,
    private val breakText: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                openDialog.value = false
                viewModel.updateBreakTotal(breakText.value)
                viewModel.updateTotal()
            },
        ) {
            Text("Confirm")
        }
    }
}
