package com.example.worktracker.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.worktracker.data.SharedPreferencesRepository
import com.example.worktracker.data.Shift
import com.example.worktracker.data.ShiftsRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

/**
 * [tabState]: 0 week, 1 month, 2 year, 3 all. [endDate] is exclusive.
 */
data class LogUiState(
    val tabState: Int = 0,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val shifts: List<Shift> = emptyList(),
)

@OptIn(ExperimentalCoroutinesApi::class)
class LogViewModel(
    private val shiftsRepository: ShiftsRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository
) : ViewModel() {
    private val range = MutableStateFlow(rangeOf(0, LocalDate.now(sharedPreferencesRepository.zoneId)))

    val uiState: StateFlow<LogUiState> = range.flatMapLatest { state ->
        val shifts = if (state.tabState == 3) {
            shiftsRepository.getAllShifts()
        } else {
            shiftsRepository.getShiftsInRange(state.startDate, state.endDate)
        }
        shifts.map { state.copy(shifts = it) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, range.value)

    /** Selects a tab; its range is the one that holds today. */
    fun updateTabState(index: Int) {
        range.value = rangeOf(index, LocalDate.now(sharedPreferencesRepository.zoneId))
    }

    fun minusDate() = moveDate(-1)

    fun plusDate() = moveDate(1)

    /** Moves the range by [count] of its own period; the All tab has none. */
    private fun moveDate(count: Long) {
        val state = range.value
        if (state.tabState in PERIODS.indices) {
            range.value = rangeOf(state.tabState, state.startDate.plus(count, PERIODS[state.tabState]))
        }
    }

    /**
     * The week (from the day set in settings), calendar month or calendar year that holds [date];
     * the All tab keeps the week.
     */
    private fun rangeOf(tab: Int, date: LocalDate): LogUiState {
        val start = when (tab) {
            1 -> date.withDayOfMonth(1)
            2 -> date.withDayOfYear(1)
            else -> date.with(TemporalAdjusters.previousOrSame(sharedPreferencesRepository.startOfWeek))
        }
        return LogUiState(tab, start, start.plus(1, PERIODS.getOrElse(tab) { ChronoUnit.WEEKS }))
    }

    private companion object {
        val PERIODS = listOf(ChronoUnit.WEEKS, ChronoUnit.MONTHS, ChronoUnit.YEARS)
    }
}
