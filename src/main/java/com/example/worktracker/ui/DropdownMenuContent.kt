/*
 * Builds the overflow menu's only item, Settings; clicking it closes the menu and then runs the
 * navigation callback through NavigateToSettingsAction.
 */
package com.example.worktracker.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun ColumnScope.DropdownMenuContent(

    showMenu: MutableState<Boolean>,

    navigateToSettings: () -> Unit

) {

    DropdownMenuItem(

        // Item label shared from MainScreen's composable singletons
        text = ComposableSingletonsMainScreen.settingsLabel,

        onClick = remember(
            showMenu,
            navigateToSettings
        ) {

            // Keyed on both arguments, remember keeps one action instance across recompositions
            // and builds a new one only when either argument changes.
            NavigateToSettingsAction(
                showMenu,
                navigateToSettings
            )

        }

    )

}
