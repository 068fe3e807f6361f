package com.example.worktracker.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared content of the main screen's top bar menu.
 */
object ComposableSingletonsMainScreen {
    // The menu button's icon
    internal var menuIcon: @Composable () -> Unit = {
        Icon(Icons.Default.MoreVert, contentDescription = "Menu")
    }

    // The menu item's label
    internal var settingsLabel: @Composable () -> Unit = {
        Text("Settings")
    }
}
