/*
 * Maps each route string to its screen, starting at "main", and wires every screen's navigation
 * callbacks to one shared NavHostController.
 */
package com.example.worktracker.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

/**
 * The app's screens: main first, then the log, the new-shift and edit screens, and settings.
 */
@Composable
fun WorkNavGraph(navController: NavHostController = rememberNavController()) {
    // One back action for every child screen: it pops the top entry off the back stack.
    val navigateBack: () -> Unit = { navController.popBackStack() }
    NavHost(navController = navController, startDestination = "main") {
        composable("main") {
            MainScreen(
                navigateToLog = { navController.navigate("log") },
                navigateToSettings = { navController.navigate("settings") }
            )
        }
        composable("log") {
            // The shift id travels inside the route, so id 7 navigates to "edit/7".
            LogScreen(
                navigateBack = navigateBack,
                navigateToShift = { navController.navigate("shift") },
                navigateToEdit = { id -> navController.navigate("edit/$id") }
            )
        }
        composable("shift") {
            ShiftScreen(navigateBack = navigateBack)
        }
        // IntType makes the shiftId argument arrive as an Int, which ShiftEditViewModel reads from
        // its SavedStateHandle and requires to be present.
        composable(
            "edit/{${ShiftEditViewModel.SHIFT_ID_ARG}}",
            arguments = listOf(navArgument(ShiftEditViewModel.SHIFT_ID_ARG) { type = NavType.IntType })
        ) {
            ShiftEditScreen(topBarTitle = "Edit Shift", navigateBack = navigateBack)
        }
        composable("settings") {
            SettingsScreen(navigateBack = navigateBack)
        }
    }
}
