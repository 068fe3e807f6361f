/*
 * Reads whether the given list is scrolling at the moment of each call.
 */
package com.example.worktracker.ui

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollInProgressCheck(
        private val listState: LazyListState
    ) : () -> Boolean {
        override fun invoke(): Boolean = listState.isScrollInProgress
    }
