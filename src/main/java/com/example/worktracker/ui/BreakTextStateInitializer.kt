/*
 * Function object that returns a new empty string state on each call.
 */
package com.example.worktracker.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object BreakTextStateInitializer : () -> MutableState<String> {
    override fun invoke() = mutableStateOf("")
}
