/*
 * Shows a text field on a number keyboard, bound to a shared string state, and keeps only the
 * digit characters of each edit.
 */
package com.example.worktracker.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType

class BreakTextFieldContent(
    private val breakText: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextField(
            value = breakText.value,
            onValueChange = { newValue -> breakText.value = newValue.filter { it.isDigit() } },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
    }
}
