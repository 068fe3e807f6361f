/*
 * Passes a touch Y position, or null, on to the settings view model.
 */
package com.example.worktracker.ui

internal class SetTouchPositionAction(private val viewModel: SettingsViewModel) :
    (Float?) -> Unit {
    override fun invoke(touchPositionY: Float?) {
        viewModel.setTouchPositionY(touchPositionY)
    }
}
