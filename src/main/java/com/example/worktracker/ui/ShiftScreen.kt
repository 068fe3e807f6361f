/*
 * Builds the hand-entry form for a new shift: a top bar with a back arrow, rows for start, end,
 * break and total, a Submit button and a break dialog. Every value shown comes from the
 * ShiftViewModel state collected at the top. A picker or dialog only has to update the view model,
 * and the rows then recompose with the new text and total. Clicks are handed to small action
 * objects built from the view model, the context and local state. The break dialog appears only
 * while openDialog is true, and its text field and confirm button share the remembered breakText.
 */
package com.example.worktracker.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.worktracker.AppViewModelProvider

/**
 * A top app bar with a back arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShiftTopAppBar(title: String, navigateBack: () -> Unit) {
    // Keyed on navigateBack, so the icon content is rebuilt only when a different back lambda is
    // passed in; otherwise the same instance is reused across recompositions.
    val navigationIcon = remember(navigateBack) {
        NavigationIconContent(navigateBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
    }
    TopAppBar(title = { Text(title) }, navigationIcon = { navigationIcon() })
}

/**
 * The screen to add a shift by hand.
 */
@Composable
fun ShiftScreen(
    navigateBack: () -> Unit,
    viewModel: ShiftViewModel = viewModel(factory = AppViewModelProvider.Factory)
) {
    // Read here during composition because the actions are built inside click lambdas, which are
    // not composable and cannot read composition locals.
    val context = LocalContext.current
    // A Compose State that follows the view model's flow; reading uiState.value below makes the
    // rows recompose whenever the form changes.
    val uiState = viewModel.uiState.collectAsState()
    // Whether the break dialog is showing; remember keeps it across recompositions only.
    val openDialog = remember { mutableStateOf(false) }
    val breakText = remember(calculation = BreakTextInitializer)
    // Scope tied to this screen's composition, used behind Submit because
    // ShiftViewModel.insertShift is a suspend function; it is cancelled when the screen leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Labels take weight 1 and each control 1.5, as on the edit screen.
    val weight = 1.5f

    Scaffold(topBar = { ShiftTopAppBar("Add Shift", navigateBack) }) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 40.dp padding on every side of an empty Spacer makes it 80dp tall, on top of the
            // 10dp gap the Column puts between children.
            Spacer(modifier = Modifier.padding(40.dp))

            // Weights 1, 1.5 and 1.5 split each row into 4 parts, so the label gets 25% of the
            // width and each button 37.5%; every row repeats this so the columns line up.
            Row(modifier = Modifier.fillMaxWidth().height(40.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Shift Start:", modifier = Modifier.weight(1f), fontSize = 15.sp)
                val startDateLabel = ShiftScreenStartDateLabel(uiState)
                // The action is built and run on each click, so it uses the context and view model
                // of the current composition.
                TextButton(onClick = { ShiftScreenStartDatePickerAction(viewModel, context)() }, modifier = Modifier.weight(weight)) {
                    with(startDateLabel) { invoke() }
                }
                val startTimeRow = ShiftScreenStartTimeRow(uiState)
                TextButton(onClick = { ShiftScreenStartTimePickerAction(context, uiState, viewModel)() }, modifier = Modifier.weight(weight)) {
                    with(startTimeRow) { invoke() }
                }
            }

            Row(modifier = Modifier.fillMaxWidth().height(40.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Shift End:", modifier = Modifier.weight(1f), fontSize = 15.sp)
                val endDateLabel = ShiftScreenEndDateLabel(uiState)
                TextButton(onClick = { ShiftScreenEndDatePickerAction(viewModel, context)() }, modifier = Modifier.weight(weight)) {
                    with(endDateLabel) { invoke() }
                }
                TextButton(
                    onClick = { ShiftScreenEndTimePickerAction(context, uiState, viewModel)() },
                    modifier = Modifier.weight(weight)
                ) {
                    // this is the button's RowScope, handed to the content the helper returns.
                    EndTimeRowContent(uiState)(this)
                }
            }

            Row(modifier = Modifier.fillMaxWidth().height(40.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Break:", modifier = Modifier.weight(1f))
                // The break in whole minutes as the view model holds it, e.g. "30".
                Text(uiState.value.breakTotal, modifier = Modifier.weight(weight), textAlign = TextAlign.Center)
                TextButton(onClick = OpenBreakDialogAction(openDialog, breakText), modifier = Modifier.weight(weight)) {
                    Text("Edit")
                }
            }

            Row(modifier = Modifier.fillMaxWidth().height(40.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Total:", modifier = Modifier.weight(1f))
                // End less start less break as "H:mm", recomputed by the view model on every
                // update; for example 8:00 to 16:45 with a 15-minute break shows 8:30.
                Text(uiState.value.total, modifier = Modifier.weight(weight), textAlign = TextAlign.Center)
                // An empty third cell keeps the total in the same column as the values above it.
                Spacer(modifier = Modifier.weight(weight))
            }

            // Vertical padding only: 80dp of height and no width.
            Spacer(modifier = Modifier.padding(vertical = 40.dp))

            // A fixed 100dp width, since the Column centres its children instead of stretching
            // them.
            Button(onClick = SubmitShiftAction(coroutineScope, viewModel, navigateBack), modifier = Modifier.width(100.dp)) {
                Text("Submit")
            }

            // The dialog exists only while the flag is true; the dismiss and cancel helpers get
            // only openDialog to act on.
            if (openDialog.value) {
                AlertDialog(
                    onDismissRequest = DismissBreakDialogAction(openDialog),
                    confirmButton = { ConfirmBreakButtonContent(viewModel, openDialog, breakText)() },
                    dismissButton = { CancelBreakButtonContent(openDialog)() },
                    title = { Text("Break") },
                    text = { BreakTextFieldContent(breakText)() },
                )
            }
        }
    }
}
