/*
 * Builds the settings screen and its time-zone picker. The screen holds local flags for its two
 * pop-ups. In the time-zone dialog, the letter bar's finger position is passed to the settings
 * view model. The touchPositionY read back from its state is turned into a letter and a list
 * index, and an effect scrolls the list there.
 */
package com.example.worktracker.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.worktracker.AppViewModelProvider
import com.example.worktracker.TimeZoneInfo
import java.time.DayOfWeek

/**
 * Settings: the time zone and the first day of the week.
 */
@Composable
fun SettingsScreen(
    navigateBack: () -> Unit,
    viewModel: SettingsViewModel = viewModel(factory = AppViewModelProvider.Factory)
) {
    val uiState by viewModel.uiState.collectAsState()
    var showTimeZones by remember { mutableStateOf(false) }
    var showDays by remember { mutableStateOf(false) }
    // Turns an enum name into a label: "MONDAY" becomes "Monday".
    val dayName = { day: String -> day.lowercase().replaceFirstChar { it.uppercase() } }

    Scaffold(topBar = { ShiftTopAppBar("Settings", navigateBack) }) { padding ->
        Column(Modifier.padding(padding)) {
            SettingRow("Time Zone", uiState.timeZoneDisplay) { showTimeZones = true }
            // The Box anchors the dropdown to this row.
            Box {
                SettingRow("First Day of the Week", dayName(uiState.startOfWeek)) { showDays = true }
                DropdownMenu(expanded = showDays, onDismissRequest = { showDays = false }) {
                    val updateStartOfWeek = remember(viewModel) { UpdateStartOfWeekAction(viewModel) }
                    // entries run Monday to Sunday. Each item passes the constant's name, the
                    // upper-case form DayOfWeek.valueOf accepts.
                    DayOfWeek.entries.forEach { day ->
                        DropdownMenuItem(text = { Text(dayName(day.name)) }, onClick = {
                            updateStartOfWeek(day.name)
                            showDays = false
                        })
                    }
                }
            }
        }
    }

    // Shown while the flag is set; the dialog's dismiss request clears it.
    if (showTimeZones) {
        TimeZoneDialog(viewModel, onDismissRequest = { showTimeZones = false })
    }
}

@Composable
private fun SettingRow(label: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(20.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(label, modifier = Modifier.padding(end = 16.dp), fontSize = 18.sp)
        // weight(1f) gives the value the width the label leaves, so a long zone name wraps at the
        // right edge instead of pushing the label out.
        Text(value, modifier = Modifier.weight(1f), fontSize = 18.sp, textAlign = TextAlign.End)
    }
}

/**
 * The time zone list with a letter bar beside it: the letter under the finger is drawn in a
 * bubble and the list jumps to its first zone.
 */
@Composable
private fun TimeZoneDialog(viewModel: SettingsViewModel, onDismissRequest: () -> Unit) {
    val uiState by viewModel.uiState.collectAsState()
    val timeZones = TimeZoneInfo.timeZoneList
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val itemContent = remember(viewModel, onDismissRequest) {
        TimeZoneItemContent(timeZones, UpdateTimeZoneAction(viewModel), onDismissRequest)
    }
    // Null while no finger is on the letter bar. Otherwise first is the text measured for the
    // bubble and second the list index scrolled to.
    val selected = uiState.touchPositionY?.let { letterAt(it, uiState.columnHeight) }
    // Measured on each recomposition; with no selection the text is empty.
    val measuredText = rememberTextMeasurer().measure(
        selected?.first ?: "", TextStyle(color = Color.White, fontSize = 24.sp)
    )
    // derivedStateOf recomposes readers only when the scrolling flag flips, not on every scroll
    // frame.
    val scrolling by remember { derivedStateOf(ScrollInProgressCheck(listState)) }
    // Keyed on the selection, so the list scrolls only when the selection changes. A new key
    // cancels a scroll still under way.
    LaunchedEffect(selected) {
        selected?.let { listState.scrollToItem(it.second) }
    }

    Dialog(onDismissRequest = onDismissRequest) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            // Fills 80% of the dialog's available height.
            Box(Modifier.fillMaxHeight(0.8f)) {
                Row {
                    // The weight lets the list take what the letter bar doesn't need.
                    LazyColumn(state = listState, modifier = Modifier.weight(1f)) {
                        // Keys must be unique across zones, because LazyColumn throws on a
                        // repeated key.
                        items(count = timeZones.size, key = { TimeZoneKeySelector(timeZones[it]) }) { index ->
                            itemContent(this, index)
                        }
                    }
                    val setColumnHeight = remember(viewModel) { SetColumnHeightAction(viewModel) }
                    val setTouchPosition = remember(viewModel) { SetTouchPositionAction(viewModel) }
                    // The column's pixel height and the finger's y are both in this column's own
                    // coordinates, and the selection is worked out from them.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(horizontal = 8.dp)
                            .onSizeChanged { setColumnHeight(it.height.toFloat()) }
                            .pointerInput(viewModel) {
                                awaitEachGesture {
                                    // Each gesture starts at a press. Positions are sent for the
                                    // first pointer until it lifts, and they may fall outside the
                                    // column while dragging.
                                    var change = awaitFirstDown()
                                    while (change.pressed) {
                                        setTouchPosition(change.position.y)
                                        change = awaitPointerEvent().changes.first()
                                    }
                                    // Clearing the position on release makes the selection null,
                                    // so the bubble text is empty and the list stays where it
                                    // scrolled.
                                    setTouchPosition(null)
                                }
                            }
                            .drawBehind(SelectedLetterDrawer(uiState.touchPositionY, measuredText)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each letter gets an equal share of the column's height.
                        TimeZoneInfo.letterToIndexMap.keys.forEach { letter ->
                            Text(letter, modifier = Modifier.weight(1f), fontSize = 12.sp)
                        }
                    }
                }
                // The scroll-to-top button shows only while the list is scrolling.
                AnimatedVisibility(scrolling, modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp)) {
                    SmallFloatingActionButton(onClick = ScrollToTopLaunch(coroutineScope, listState)) {
                        Icon(Icons.Default.KeyboardArrowUp, contentDescription = "Scroll to top")
                    }
                }
            }
        }
    }
}

/**
 * One time zone: its label and GMT offset. It selects shortly after the press is released.
 */
@Composable
fun TimeZoneItem(modifier: Modifier, displayName: String, offset: String, onClick: () -> Unit) {
    // The row's own click action does nothing. onClick goes instead to the collector started
    // below, which reads the interactions that the shared source records.
    val interactionSource = remember { MutableInteractionSource() }
    // Restarts the collector when onClick changes, so it never holds a stale handler.
    LaunchedEffect(interactionSource, onClick) {
        interactionSource.interactions.collect(ReleaseClickCollector(onClick))
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(interactionSource, LocalIndication.current, onClick = EmptyAction)
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The name takes the spare width, so the offset stays at the right edge.
        Text(displayName, modifier = Modifier.weight(1f))
        Text(offset)
    }
}
