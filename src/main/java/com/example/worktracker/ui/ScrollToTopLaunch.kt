/*
 * Starts an animated scroll back to the first list item in a new coroutine, so the caller returns
 * without waiting for the scroll.
 */
package com.example.worktracker.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToTopLaunch(
        private val coroutineScope: CoroutineScope,
        private val listState: LazyListState
    ) : () -> Unit {
        override fun invoke() {
            // Launching on the supplied scope ties the animation's lifetime to that scope.
            coroutineScope.launch {
                listState.animateScrollToItem(0)
            }
        }
    }
