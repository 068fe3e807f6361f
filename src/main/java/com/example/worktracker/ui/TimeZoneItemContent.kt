package com.example.worktracker.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class TimeZoneItemContent(
    private val items: List<Triple<String, String, String>>,
    private val onTimeZoneSelected: (String) -> Unit,
    private val onDismissRequest: () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Triple order: first is the value reported on selection, second the display name, third
        // the GMT offset shown beside it.
        val item = items[index]
        val displayName = item.second
        val offset = item.third
        TimeZoneItem(
            Modifier,
            displayName,
            offset,
            remember(onTimeZoneSelected, item, onDismissRequest) {
                TimeZoneSelectAction(
                    onTimeZoneSelected,
                    item,
                    onDismissRequest
                )
            }
        )
    }
}
