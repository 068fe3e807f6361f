/*
 * Draws a Cancel text button that closes the break dialog by setting the shared open flag to
 * false, without touching the typed break text.
 */
package com.example.worktracker.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class CancelBreakButtonContent(
    private val openDialog: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = { openDialog.value = false }) {
            Text("Cancel")
        }
    }
}
