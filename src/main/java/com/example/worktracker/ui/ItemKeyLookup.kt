/*
 * Turns a per-item key function into a key lookup by list index.
 */
package com.example.worktracker.ui

class ItemKeyLookup(
            val key: (Any?) -> Any,
            val items: List<Any?>,
        ) : (Int) -> Any {
            override fun invoke(index: Int): Any =
                key(items[index])
        }
