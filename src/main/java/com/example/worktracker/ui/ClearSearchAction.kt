/*
 * Empties the shared search query state when invoked, so anything reading it recomposes.
 */
package com.example.worktracker.ui

import androidx.compose.runtime.MutableState

internal class ClearSearchAction(
        private val searchQuery: MutableState<String>
    ) : () -> Unit {
        override fun invoke() {
            searchQuery.value = ""
        }
    }
