package com.example.worktracker.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.worktracker.data.DATE_FORMAT
import com.example.worktracker.data.DATE_TIME_FORMAT
import com.example.worktracker.data.SharedPreferencesRepository
import com.example.worktracker.data.Shift
import com.example.worktracker.data.ShiftsRepository
import com.example.worktracker.data.TIME_FORMAT
import com.example.worktracker.data.shiftOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * The shift form as shown: dates "yyyy.MM.dd", times "h:mm a", the break in whole minutes and the
 * total, end less start less break, as "H:mm".
 */
data class ShiftUiState(
    val startDate: String = "",
    val startTime: String = "",
    val endDate: String = "",
    val endTime: String = "",
    val breakTotal: String = "0",
    val total: String = "0:00",
)

/**
 * What the new-shift and edit screens share: the form and its updates. Every update recomputes
 * the total.
 */
abstract class ShiftFormViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(ShiftUiState())
    val uiState: StateFlow<ShiftUiState> = _uiState.asStateFlow()

    /** Year, zero-based month and day, as DatePickerDialog takes them. */
    val datePickerStart: Triple<Int, Int, Int> get() = datePicker(uiState.value.startDate)
    val datePickerEnd: Triple<Int, Int, Int> get() = datePicker(uiState.value.endDate)

    /** [month] is zero-based, as DatePickerDialog gives it. */
    fun updateStartDate(year: Int, month: Int, day: Int) = updateStartDate(LocalDate.of(year, month + 1, day))

    fun updateEndDate(year: Int, month: Int, day: Int) = updateEndDate(LocalDate.of(year, month + 1, day))

    fun updateStartDate(date: LocalDate) = update { it.copy(startDate = date.format(DATE_FORMAT)) }

    fun updateEndDate(date: LocalDate) = update { it.copy(endDate = date.format(DATE_FORMAT)) }

    /** [hour] runs 0-23. */
    fun updateStartTime(hour: Int, minute: Int) = update { it.copy(startTime = timeText(hour, minute)) }

    fun updateEndTime(hour: Int, minute: Int) = update { it.copy(endTime = timeText(hour, minute)) }

    /** Text that is not a whole number of minutes leaves the break as it was. */
    fun updateBreakTotal(text: String) {
        val minutes = text.toIntOrNull()?.takeIf { it >= 0 } ?: return
        update { it.copy(breakTotal = minutes.toString()) }
    }

    fun updateTotal() = update { it }

    /** The form as a shift to store. */
    protected fun toShift(shiftId: Int = 0): Shift = shiftOf(uiState.value, shiftId)

    protected fun setShift(start: LocalDateTime, end: LocalDateTime, breakTotal: String) = update {
        ShiftUiState(
            startDate = start.format(DATE_FORMAT),
            startTime = start.format(TIME_FORMAT),
            endDate = end.format(DATE_FORMAT),
            endTime = end.format(TIME_FORMAT),
            breakTotal = breakTotal,
        )
    }

    private fun update(change: (ShiftUiState) -> ShiftUiState) {
        val state = change(uiState.value)
        _uiState.value = state.copy(total = shiftOf(state).duration)
    }

    private fun shiftOf(state: ShiftUiState, shiftId: Int = 0) = state.run {
        shiftOf(dateTime(startDate, startTime), dateTime(endDate, endTime), breakTotal.toLong(), shiftId)
    }

    private fun datePicker(text: String) = LocalDate.parse(text, DATE_FORMAT).let {
        Triple(it.year, it.monthValue - 1, it.dayOfMonth)
    }

    private fun timeText(hour: Int, minute: Int) = LocalTime.of(hour, minute).format(TIME_FORMAT)

    private fun dateTime(date: String, time: String) =
        LocalDateTime.of(LocalDate.parse(date, DATE_FORMAT), LocalTime.parse(time, TIME_FORMAT))
}

/**
 * A new shift, starting and ending now in the time zone chosen in settings.
 */
class ShiftViewModel(
    private val shiftsRepository: ShiftsRepository,
    sharedPreferencesRepository: SharedPreferencesRepository
) : ShiftFormViewModel() {
    init {
        val now = LocalDateTime.now(sharedPreferencesRepository.zoneId)
        setShift(now, now, "0")
    }

    suspend fun insertShift() = shiftsRepository.insertShift(toShift())
}

/**
 * The stored shift whose id the edit route carries.
 */
class ShiftEditViewModel(
    savedStateHandle: SavedStateHandle,
    private val shiftsRepository: ShiftsRepository,
    sharedPreferencesRepository: SharedPreferencesRepository
) : ShiftFormViewModel() {
    private val shiftId: Int = checkNotNull(savedStateHandle[SHIFT_ID_ARG])

    init {
        viewModelScope.launch {
            shiftsRepository.getShift(shiftId)?.let {
                setShift(
                    LocalDateTime.parse(it.timeStart, DATE_TIME_FORMAT),
                    LocalDateTime.parse(it.timeEnd, DATE_TIME_FORMAT),
                    it.breakTotal
                )
            }
        }
    }

    fun updateBreak(text: String) = updateBreakTotal(text)

    suspend fun updateShift() = shiftsRepository.updateShift(toShift(shiftId))

    suspend fun saveShift() = updateShift()

    suspend fun deleteShift() = shiftsRepository.deleteShift(toShift(shiftId))

    companion object {
        const val SHIFT_ID_ARG = "shiftId"
    }
}
