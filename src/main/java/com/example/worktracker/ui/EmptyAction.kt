package com.example.worktracker.ui

/**
 * A no-op callback for slots that need a lambda but have nothing to do.
 */
private object EmptyAction : (() -> Unit) {

    override fun invoke() {

    }

}
