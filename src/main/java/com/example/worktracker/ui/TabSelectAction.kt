/*
 * Holds one tab index and passes it to updateTabState when invoked.
 */
package com.example.worktracker.ui

internal class TabSelectAction(
    private val viewModel: LogViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.updateTabState(index)
    }
}
