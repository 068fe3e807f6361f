package com.example.worktracker.ui

/**
 * This is a single shared no-op instance, so it compares equal every time.
 */
internal object EmptyAction : () -> Unit {
    override operator fun invoke() = Unit
}
