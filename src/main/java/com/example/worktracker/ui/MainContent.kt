/*
 * Lays out the main screen from MainViewModel's state and forwards taps to it. On first
 * composition it asks for the notification permission where the platform requires one. The break
 * section shows only while clocked in, and the one button clocks in or out by state. A
 * confirmation dialog appears whenever the state's showDialog flag is set.
 */
package com.example.worktracker.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.worktracker.AppViewModelProvider

/**
 * The main screen: clock in and out, breaks while clocked in, the log and the settings menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(
    navigateToLog: () -> Unit,
    navigateToSettings: () -> Unit,
    viewModel: MainViewModel = viewModel(factory = AppViewModelProvider.Factory)
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()
    val showMenu = remember { mutableStateOf(false) }
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(), PermissionResultLogger
    )
    // Keyed on Unit, so the check runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Work Tracker") },
                actions = { TopBarActions(showMenu, navigateToSettings) }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(top = 40.dp).fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keyed on the State object rather than its value, so the content object survives the
            // once-a-second state updates.
            val columnContent = remember(uiState, context, viewModel) {
                MainScreenColumnContent(uiState, context, viewModel)
            }
            AnimatedVisibility(uiState.value.clockedIn) {
                with(columnContent) { invoke() }
            }
            // The handler is chosen each time the button composes, so it follows clockedIn after
            // every state change.
            Button(onClick = if (uiState.value.clockedIn) viewModel::clockOut else viewModel::clockIn) {
                Text(if (uiState.value.clockedIn) "Clock Out" else "Clock In")
            }
            Button(onClick = navigateToLog) {
                Text("Log")
            }
        }
    }

    // The dialog stays up until the view model clears showDialog. Dismissing it or tapping Cancel
    // only clears the flag and starts no break.
    if (uiState.value.showDialog) {
        val breakToggle = BreakToggleAction(context, viewModel, uiState)
        // Agree first stores the agreement and closes the dialog, then runs the break toggle.
        AlertDialog(
            onDismissRequest = { viewModel.dialogState(false) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.agreeToBreakStart()
                    breakToggle()
                }) { Text("Agree") }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dialogState(false) }) { Text("Cancel") }
            },
            title = { Text("Start Break") },
            text = { Text("Breaks are subtracted from the shift. Start a break now?") }
        )
    }
}
