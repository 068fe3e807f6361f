/*
 * Cancel button for a dialog; clicking only clears the shared open flag, so nothing is passed to
 * the view model.
 */
package com.example.worktracker.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class DismissButtonContent(
    private val openDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                openDialog.value = false
            },
        ) {
            Text("Cancel")
        }
    }
}
