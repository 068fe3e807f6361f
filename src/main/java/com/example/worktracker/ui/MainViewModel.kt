/*
 * Runs the clock-in and break timer behind the main screen. Times are kept as epoch-millisecond
 * strings in the preferences. A loop started in init rebuilds the screen state from them and the
 * clock every second. Each public action writes the preferences, then calls refresh at once so the
 * screen needn't wait for the tick.
 */
package com.example.worktracker.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.worktracker.data.PreferenceProperty
import com.example.worktracker.data.SharedPreferencesRepository
import com.example.worktracker.data.SharedPreferencesRepository.Companion.BREAK_START_KEY
import com.example.worktracker.data.SharedPreferencesRepository.Companion.BREAK_TOTAL_KEY
import com.example.worktracker.data.SharedPreferencesRepository.Companion.CONFIRM_BREAK_START_KEY
import com.example.worktracker.data.SharedPreferencesRepository.Companion.SHIFT_START_KEY
import com.example.worktracker.data.ShiftsRepository
import com.example.worktracker.data.TIME_FORMAT
import com.example.worktracker.data.shiftOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDateTime

/**
 * The main screen's state; the counters read "H:mm:ss" and the times "h:mm a".
 */
data class MainUiState(
    val clockedIn: Boolean = false,
    val onBreak: Boolean = false,
    val counter: String = "0:00:00",
    val shiftStartTime: String = "",
    val breakStartTime: String = "",
    val onBreakText: String = "0:00:00",
    val breakCounter: String = "0:00:00",
    val showDialog: Boolean = false,
    val confirmBreakStart: PreferenceProperty = PreferenceProperty(CONFIRM_BREAK_START_KEY),
)

/**
 * Clock-in and break state live in the preferences, so they survive a restart; the screen's
 * texts are worked out from them every second.
 */
class MainViewModel(
    private val shiftsRepository: ShiftsRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled when the view model is cleared. delay
            // suspends, so the loop doesn't block its thread.
            while (true) {
                refresh()
                delay(1000)
            }
        }
    }

    fun clockIn() {
        putMillis(SHIFT_START_KEY, now())
        // Starting a shift zeroes the break total left from the previous one.
        putMillis(BREAK_TOTAL_KEY, 0)
        refresh()
    }

    /** Saves the shift, breaks subtracted, and resets the screen. */
    fun clockOut() {
        // Not clocked in, so there is nothing to save.
        val start = getMillis(SHIFT_START_KEY) ?: return
        // Ends a running break first, so its time joins the total before the total is read.
        if (uiState.value.onBreak) breakStart(false)
        // Counts whole minutes, rounded down: a break total of 1,799,999 ms counts as 29 minutes.
        val breakMinutes = (getMillis(BREAK_TOTAL_KEY) ?: 0) / 60_000
        // Example: in at 9:00, out at 17:30, with 30 break minutes, gives duration "8:00".
        val shift = shiftOf(localTime(start), localTime(now()), breakMinutes)
        listOf(SHIFT_START_KEY, BREAK_START_KEY, BREAK_TOTAL_KEY).forEach { putMillis(it, null) }
        refresh()
        // The insert runs after the screen is reset; collectors of the shift flows query again
        // once it is written.
        viewModelScope.launch { shiftsRepository.insertShift(shift) }
    }

    fun dialogState(show: Boolean) = _uiState.update { it.copy(showDialog = show) }

    /** Stores the user's agreement, so later break starts skip the dialog. */
    fun agreeToBreakStart() {
        sharedPreferencesRepository.putString(CONFIRM_BREAK_START_KEY, "agree")
        dialogState(false)
    }

    /** Starts a break, or ends the running one and adds it to the break total. */
    fun breakStart(start: Boolean) {
        // Asking to start while a break runs, or to end when none does, changes nothing. Example:
        // a total of 600,000 ms plus a 300,000 ms break stores 900,000, shown as 0:15:00.
        val breakStart = getMillis(BREAK_START_KEY)
        if (start && breakStart == null) {
            putMillis(BREAK_START_KEY, now())
        } else if (!start && breakStart != null) {
            putMillis(BREAK_TOTAL_KEY, (getMillis(BREAK_TOTAL_KEY) ?: 0) + now() - breakStart)
            putMillis(BREAK_START_KEY, null)
        }
        refresh()
    }

    fun updateOnBreak() = breakStart(!uiState.value.onBreak)

    /**
     * Everything but showDialog and confirmBreakStart is recomputed from the preferences and the
     * clock; copy carries those two over.
     */
    private fun refresh() {
        val now = now()
        val start = getMillis(SHIFT_START_KEY)
        val breakStart = getMillis(BREAK_START_KEY)
        _uiState.value = _uiState.value.copy(
            clockedIn = start != null,
            onBreak = breakStart != null,
            counter = formatSeconds(start?.let { now - it } ?: 0),
            shiftStartTime = start?.let { localTime(it).format(TIME_FORMAT) } ?: "",
            breakStartTime = breakStart?.let { localTime(it).format(TIME_FORMAT) } ?: "",
            onBreakText = formatSeconds(breakStart?.let { now - it } ?: 0),
            breakCounter = formatSeconds(getMillis(BREAK_TOTAL_KEY) ?: 0),
        )
    }

    private fun now() = System.currentTimeMillis()

    /**
     * The zone is read from settings on each call, so a change shows on the next refresh.
     */
    private fun localTime(millis: Long) =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), sharedPreferencesRepository.zoneId)

    /**
     * Null when the key is absent or has been removed.
     */
    private fun getMillis(key: String) = sharedPreferencesRepository.getString(key)?.toLong()

    private fun putMillis(key: String, millis: Long?) =
        sharedPreferencesRepository.putString(key, millis?.toString())
}

/**
 * Milliseconds as "H:mm:ss".
 */
fun formatSeconds(millis: Long): String {
    // Hours aren't wrapped and leftover milliseconds are dropped: 93,784,500 ms gives "26:03:04".
    val seconds = millis / 1000
    return "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
}
