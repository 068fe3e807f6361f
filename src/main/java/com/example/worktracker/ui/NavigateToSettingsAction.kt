/*
 * Menu-item click handler that closes the dropdown first, then runs the supplied settings
 * navigation callback.
 */
package com.example.worktracker.ui

import androidx.compose.runtime.MutableState

internal class NavigateToSettingsAction(

    private val showMenu: MutableState<Boolean>,

    private val navigateToSettings: () -> Unit

) : (() -> Unit) {

    override fun invoke() {

        showMenu.value = false

        navigateToSettings()

    }

}
