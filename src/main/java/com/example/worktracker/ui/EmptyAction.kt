package com.example.worktracker.ui

/**
 * A no-op callback for slots that need a lambda but have nothing to do.
 * This is a single shared no-op instance, so it compares equal every time.
 */
internal object EmptyAction : () -> Unit {
    override operator fun invoke() = Unit
}
