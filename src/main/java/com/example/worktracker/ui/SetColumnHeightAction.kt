/*
 * Forwards a column height value to the settings view model when invoked.
 */
package com.example.worktracker.ui

internal class SetColumnHeightAction(private val viewModel: SettingsViewModel) :
    (Float) -> Unit {
    override fun invoke(columnHeight: Float) {
        viewModel.setColumnHeight(columnHeight)
    }
}
