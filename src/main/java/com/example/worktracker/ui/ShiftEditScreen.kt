/*
 * Renders a form for editing one shift and routes every edit to the view model, redrawing from the
 * state it publishes. The date and time buttons open platform picker dialogs whose results go to
 * the view model's update methods. The break row edits a text buffer held on the screen and hands
 * it over only on Confirm. Save and Delete each run their view model call in a coroutine, then
 * navigate back once that call returns.
 */
package com.example.worktracker.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.worktracker.AppViewModelProvider
import com.example.worktracker.data.TIME_FORMAT
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalTime

@Composable
fun ShiftEditScreen(topBarTitle: String, navigateBack: () -> Unit, viewModel: ShiftEditViewModel = viewModel(factory = AppViewModelProvider.Factory)) {
    val context = LocalContext.current
    // Every emission of uiState recomposes the screen, and its string fields are shown as they
    // are, so the labels here only ever show what the view model has formatted.
    val uiState by viewModel.uiState.collectAsState()

    // rememberSaveable keeps the dialog's open flag and its typed text across configuration
    // changes such as rotation, so a half-typed break is not lost.
    var openDialog by rememberSaveable { mutableStateOf(false) }
    var breakText by rememberSaveable { mutableStateOf("") }
    // The label takes weight 1 and each of the other two cells takes 1.5, so in every row the
    // label gets 1 / (1 + 1.5 + 1.5) = a quarter of the width.
    val weight = 1.5f

    Scaffold(
        topBar = {
            ShiftTopAppBar(topBarTitle, navigateBack = navigateBack)
        }
    ) {
        Column(modifier = Modifier.padding(horizontal = 15.dp), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // Padding of 80dp on every side gives this empty spacer about 160dp of height above
            // the first row.
            Spacer(modifier = Modifier.padding(80.dp))

            Row(modifier = Modifier.fillMaxWidth().height(40.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Shift Start:", modifier = Modifier.weight(1f), fontSize = 15.sp)
                // The initial date is today, not the stored start date. DatePickerDialog months
                // are zero-based, so March (monthValue 3) is passed as 2, and a picked 2 becomes
                // month 3 again through month + 1.
                TextButton(
                    onClick = {
                        val date = LocalDate.now()
                        DatePickerDialog(context, { _, year, month, day ->
                            viewModel.updateStartDate(LocalDate.of(year, month + 1, day))
                        }, date.year, date.monthValue - 1, date.dayOfMonth).show()
                    },
                    modifier = Modifier.weight(weight)
                ) {
                    Text(uiState.startDate)
                }
                // Unlike the date picker, this one opens on the currently shown start time, parsed
                // back from its display string. The false argument selects the 12-hour picker
                // view.
                TextButton(
                    onClick = {
                        val (hour, minute) = getHourAndMinute(uiState.startTime)
                        TimePickerDialog(context, { _, h, m ->
                            viewModel.updateStartTime(h, m)
                        }, hour, minute, false).show()
                    },
                    modifier = Modifier.weight(weight)
                ) {
                    Text(uiState.startTime)
                }
            }

            Row(modifier = Modifier.fillMaxWidth().height(40.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Shift End:", modifier = Modifier.weight(1f), fontSize = 15.sp)
                // Opens on today's date, just as the start date button does, with the same
                // zero-based month conversion.
                TextButton(
                    onClick = {
                        val date = LocalDate.now()
                        DatePickerDialog(context, { _, year, month, day ->
                            viewModel.updateEndDate(LocalDate.of(year, month + 1, day))
                        }, date.year, date.monthValue - 1, date.dayOfMonth).show()
                    },
                    modifier = Modifier.weight(weight)
                ) {
                    Text(uiState.endDate)
                }
                TextButton(
                    onClick = {
                        val (hour, minute) = getHourAndMinute(uiState.endTime)
                        TimePickerDialog(context, { _, h, m ->
                            viewModel.updateEndTime(h, m)
                        }, hour, minute, false).show()
                    },
                    modifier = Modifier.weight(weight)
                ) {
                    Text(uiState.endTime)
                }
            }

            Row(modifier = Modifier.fillMaxWidth().height(40.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Break:", modifier = Modifier.weight(1f))
                // Shows the break from view model state. breakText only holds the dialog's draft
                // and never appears here.
                Text(uiState.breakTotal, modifier = Modifier.weight(weight), textAlign = TextAlign.Center)
                // Clearing breakText before opening means the dialog always starts empty, not with
                // the last draft or the current break.
                TextButton(
                    onClick = {
                        breakText = ""
                        openDialog = true
                    },
                    modifier = Modifier.weight(weight)
                ) {
                    Text("Edit")
                }
            }

            Row(modifier = Modifier.fillMaxWidth().height(40.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Total:", modifier = Modifier.weight(1f))
                Text(uiState.total, modifier = Modifier.weight(weight), textAlign = TextAlign.Center)
                // An empty cell with the same weight keeps the Total value lined up with the
                // values in the rows above.
                Spacer(modifier = Modifier.weight(weight))
            }

            Spacer(modifier = Modifier.padding(vertical = 40.dp))

            // This scope is tied to the composition, so a save or delete still running when the
            // screen leaves composition is cancelled.
            val coroutineScope = rememberCoroutineScope()

            Button(
                onClick = {
                    coroutineScope.launch {
                        // navigateBack runs only after saveShift returns. If saveShift throws, the
                        // coroutine ends and the screen stays open.
                        viewModel.saveShift()
                        navigateBack()
                    }
                },
                modifier = Modifier.width(100.dp)
            ) {
                Text("Save")
            }

            Spacer(modifier = Modifier.padding(vertical = 10.dp))

            Button(
                onClick = {
                    coroutineScope.launch {
                        // Deletion runs without a confirmation step, and navigation waits for
                        // deleteShift to return, just as it does for Save.
                        viewModel.deleteShift()
                        navigateBack()
                    }
                },
                modifier = Modifier.width(100.dp)
            ) {
                Text("Delete")
            }

            if (openDialog) {
                // Confirm passes the raw typed text to updateBreak with no check here. Cancel and
                // dismissing outside the dialog both close it without calling the view model.
                AlertDialog(
                    onDismissRequest = { openDialog = false },
                    confirmButton = {
                        TextButton(onClick = {
                            viewModel.updateBreak(breakText)
                            openDialog = false
                        }) {
                            Text("Confirm")
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { openDialog = false }) {
                            Text("Cancel")
                        }
                    },
                    title = { Text("Break") },
                    text = {
                        TextField(value = breakText, onValueChange = { breakText = it })
                    },
                )
            }
        }
    }
}

// Parses a 12-hour time such as "9:30 AM" into its hour (0-23) and minute.
internal fun getHourAndMinute(str: String): Pair<Int, Int> {
    // Throws DateTimeParseException if the string does not match TIME_FORMAT, so the times in
    // uiState must be formatted with that same pattern.
    val time = LocalTime.parse(str, TIME_FORMAT)
    return Pair(time.hour, time.minute)
}
