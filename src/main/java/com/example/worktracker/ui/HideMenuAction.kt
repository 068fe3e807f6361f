/*
 * Collapses the overflow menu by setting the shared showMenu state to false.
 */
package com.example.worktracker.ui

import androidx.compose.runtime.MutableState

internal class HideMenuAction(

    private val showMenu: MutableState<Boolean>

) : (() -> Unit) {

    override fun invoke() {

        showMenu.value = false

    }

}
