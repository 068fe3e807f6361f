/*
 * Hands a chosen start-of-week string to the settings view model for updating.
 */
package com.example.worktracker.ui

internal class UpdateStartOfWeekAction(private val viewModel: SettingsViewModel) :
    (String) -> Unit {
    override fun invoke(startOfWeek: String) {
        viewModel.updateStartOfWeek(startOfWeek)
    }
}
