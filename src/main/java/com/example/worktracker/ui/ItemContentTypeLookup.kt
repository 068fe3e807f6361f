/*
 * Turns a per-item content-type function into a lookup by list index; an index outside items
 * throws.
 */
package com.example.worktracker.ui

class ItemContentTypeLookup(
            val contentType: (Any?) -> Any?,
            val items: List<Any?>,
        ) : (Int) -> Any? {
            override fun invoke(index: Int) =
                contentType(items[index])
        }
