/*
 * Builds the log screen from the log view model's state. A tab row picks the period, a row of
 * controls follows, and a lazy list shows the state's shifts. Each list row opens the editor for
 * its shift id, and stored start and end times are reformatted for display.
 */
package com.example.worktracker.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.worktracker.AppViewModelProvider
import com.example.worktracker.data.DATE_TIME_FORMAT
import com.example.worktracker.data.TIME_FORMAT
import com.example.worktracker.data.Shift
import java.time.LocalDateTime

/**
 * The log: shifts of the week, month or year shown, or all of them.
 */
@Composable
fun LogScreen(
    navigateBack: () -> Unit,
    navigateToShift: () -> Unit,
    navigateToEdit: (Int) -> Unit,
    viewModel: LogViewModel = viewModel(factory = AppViewModelProvider.Factory)
) {
    // collectAsState keeps the same State object, so children handed it read the current value
    // whenever they recompose.
    val uiState = viewModel.uiState.collectAsState()
    Scaffold(
        topBar = { ShiftTopAppBar("Log", navigateBack) },
        floatingActionButton = {
            FloatingActionButton(onClick = navigateToShift) {
                Icon(Icons.Default.Add, contentDescription = "Add Shift")
            }
        }
    ) { padding ->
        Column(Modifier.padding(padding)) {
            TabRow(selectedTabIndex = uiState.value.tabState) {
                // Title positions are the view model's tab indexes, so reordering these titles
                // changes which range each tab selects. Each click action is remembered per view
                // model and index, so it isn't rebuilt on recomposition.
                listOf("Week", "Month", "Year", "All").forEachIndexed { index, title ->
                    Tab(
                        selected = uiState.value.tabState == index,
                        onClick = remember(viewModel, index) { TabSelectAction(viewModel, index) },
                        text = { Text(title) }
                    )
                }
            }
            LogScreenRowContent(viewModel, uiState)
            LazyColumn {
                // Keys are database ids. LazyColumn rejects duplicate keys, and the keys keep each
                // row's state with its shift when the list changes.
                items(uiState.value.shifts, key = { it.shiftId }) { shift ->
                    ShiftItem(shift = shift, onEditShift = { navigateToEdit(shift.shiftId) })
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * One shift of the log: its date, start and end times, and time worked.
 */
@Composable
fun ShiftItem(shift: Shift, onEditShift: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the touch target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onEditShift).padding(15.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(shift.date, fontSize = 16.sp)
        // Only clock times are shown, so a shift that ends on another day shows no end date.
        Text("${shownTime(shift.timeStart)} - ${shownTime(shift.timeEnd)}", fontSize = 16.sp)
        Text(shift.duration, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}

// A stored "yyyy.MM.dd.HH.mm" as "h:mm a".
private fun shownTime(stored: String): String =
    LocalDateTime.parse(stored, DATE_TIME_FORMAT).format(TIME_FORMAT)
