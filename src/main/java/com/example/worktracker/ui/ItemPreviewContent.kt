/*
 * A function that fills a lazy list with a divider followed by one ShiftItem row per shift, using
 * a fixed single-shift list and an edit callback that does nothing.
 */
package com.example.worktracker.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import com.example.worktracker.data.Shift

object ItemPreviewContent: (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { Divider() }
        val shifts = listOf(
            Shift(
                shiftId = 0,
                date = "2023.01.22",
                timeStart = "2023.01.22.10.36",
                timeEnd = "10:36",
                duration = "0:00"
            )
        )
        // Each shift in the list becomes its own lazy item, so adding entries to the list adds
        // more rows.
        lazyColumn.items(shifts) { shift ->
            ShiftItem(shift = shift, onEditShift = { })
        }
    }
}
