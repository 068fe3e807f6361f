/*
 * Creates a new mutable string state, starting empty, each time it is invoked.
 */
package com.example.worktracker.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object BreakTextInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
