package com.example.worktracker.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType

/**
 * A text input composable that restricts input to numeric characters only.
 *
 * @param breakText A MutableState containing the break time value as a String
 */
@Composable
fun BreakTextField(
    breakText: MutableState<String>,
) {
    // Filtering also strips pasted text, for example "1a5" becomes "15". Deleting everything
    // leaves "", so readers of breakText must handle an empty string.
    TextField(
        value = breakText.value,
        onValueChange = { value ->
            // Allow only digits
            // The filter operation removes any characters that aren't digits
            breakText.value = value.filter { it.isDigit() }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
    )
}
