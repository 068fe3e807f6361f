/*
 * Hands a chosen time zone string to the settings view model for updating.
 */
package com.example.worktracker.ui

internal class UpdateTimeZoneAction(private val viewModel: SettingsViewModel) :
    (String) -> Unit {
    override fun invoke(timeZone: String) {
        viewModel.updateTimeZone(timeZone)
    }
}
