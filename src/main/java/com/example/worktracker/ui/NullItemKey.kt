/*
 * A key function whose Nothing? return type means every item gets a null key.
 */
package com.example.worktracker.ui

object NullItemKey : (Any) -> Nothing? {
        override fun invoke(item: Any) = null
    }
