package com.example.worktracker.ui

import androidx.lifecycle.ViewModel
import com.example.worktracker.TimeZoneInfo
import com.example.worktracker.data.SharedPreferencesRepository
import com.example.worktracker.data.SharedPreferencesRepository.Companion.START_OF_WEEK_KEY
import com.example.worktracker.data.SharedPreferencesRepository.Companion.TIME_ZONE_KEY
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * [startOfWeek] is a DayOfWeek name such as "MONDAY"; [columnHeight] and [touchPositionY] are the
 * letter bar's height and the finger's Y on it, null while no finger is down.
 */
data class SettingsUiState(
    val timeZoneId: String,
    val timeZoneDisplay: String,
    val startOfWeek: String,
    val columnHeight: Float = 0f,
    val touchPositionY: Float? = null,
)

class SettingsViewModel(private val sharedPreferencesRepository: SharedPreferencesRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(
        sharedPreferencesRepository.zoneId.id.let {
            SettingsUiState(it, TimeZoneInfo.getTimeZoneDisplay(it), sharedPreferencesRepository.startOfWeek.name)
        }
    )
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    fun updateTimeZone(id: String) {
        sharedPreferencesRepository.putString(TIME_ZONE_KEY, id)
        _uiState.update { it.copy(timeZoneId = id, timeZoneDisplay = TimeZoneInfo.getTimeZoneDisplay(id)) }
    }

    fun updateStartOfWeek(day: String) {
        sharedPreferencesRepository.putString(START_OF_WEEK_KEY, day)
        _uiState.update { it.copy(startOfWeek = day) }
    }

    fun setColumnHeight(height: Float) = _uiState.update { it.copy(columnHeight = height) }

    fun setTouchPositionY(y: Float?) = _uiState.update { it.copy(touchPositionY = y) }
}

/**
 * The letter of [TimeZoneInfo.letterToIndexMap] under [touchPositionY] on a bar [columnHeight]
 * tall, with its first list index; positions beyond the bar give the letter at that end.
 */
fun letterAt(touchPositionY: Float, columnHeight: Float): Pair<String, Int> {
    val letters = TimeZoneInfo.letterToIndexMap.entries.toList()
    val index = (touchPositionY / columnHeight * letters.size).toInt().coerceIn(0, letters.size - 1)
    return letters[index].toPair()
}
