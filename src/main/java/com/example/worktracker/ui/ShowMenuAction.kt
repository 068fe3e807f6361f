/*
 * Opens the overflow menu by setting the shared showMenu state to true.
 */
package com.example.worktracker.ui

import androidx.compose.runtime.MutableState

internal class ShowMenuAction(

    private val showMenu: MutableState<Boolean>

) : (() -> Unit) {

    override fun invoke() {

        showMenu.value = true

    }

}
