/*
 * Draws the OK button of the break dialog: a click hides the dialog, passes the typed break text
 * to the view model, then calls updateTotal.
 */
package com.example.worktracker.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ConfirmBreakButtonContent(
    private val viewModel: ShiftViewModel,
    private val openDialog: MutableState<Boolean>,
    private val breakText: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The text is passed as stored, so it can be empty.
        TextButton(onClick = {
            openDialog.value = false
            viewModel.updateBreakTotal(breakText.value)
            viewModel.updateTotal()
        }) {
            Text("OK")
        }
    }
}
