package com.example.worktracker.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared content of the main screen's top bar menu.
 */
object `ComposableSingletons$MainScreenKt` {
    // The menu button's icon
    internal var `lambda-2`: @Composable () -> Unit = {
        Icon(Icons.Default.MoreVert, contentDescription = "Menu")
    }

    // The menu item's label
    internal var `lambda-3`: @Composable () -> Unit = {
        Text("Settings")
    }
}
