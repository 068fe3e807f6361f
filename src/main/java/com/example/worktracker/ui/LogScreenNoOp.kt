/*
 * Supplies a no-argument callback that does nothing when invoked.
 */
package com.example.worktracker.ui

object LogScreenNoOp: () -> Unit {
    override fun invoke() {}
}
