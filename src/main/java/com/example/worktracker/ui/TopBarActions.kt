/*
 * Builds the top-bar action area from a menu icon button and its dropdown, placed together in a
 * Box so the menu opens next to the button. One showMenu state drives all of it: the button sets
 * it to true, dismissal sets it to false, and the Settings item clears it before navigating.
 */
package com.example.worktracker.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun RowScope.TopBarActions(

    showMenu: MutableState<Boolean>,

    navigateToSettings: () -> Unit

) {

    Box {

        IconButton(

            onClick = remember(showMenu) {

                // Remembered per showMenu, so the button gets the same click handler on every
                // recomposition.
                ShowMenuAction(showMenu)

            },

            // Menu icon shared from MainScreen's composable singletons
            content = ComposableSingletonsMainScreen.menuIcon

        )

        DropdownMenu(

            expanded = showMenu.value,

            onDismissRequest = remember(showMenu) {

                HideMenuAction(showMenu)

            },

            content = {

                DropdownMenuContent(

                    showMenu,

                    navigateToSettings

                )

            }

        )

    }

}
