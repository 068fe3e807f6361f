/*
 * Tests the view models directly against the application's repositories. It covers the main clock
 * with its breaks surviving a restart, the log's week, month, year and all ranges, and the shift
 * form's total and break rules. It also covers loading a shift for editing, and the settings zone
 * list and letter bar.
 */
package com.example.worktracker

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.worktracker.data.SharedPreferencesRepository.Companion.BREAK_START_KEY
import com.example.worktracker.data.SharedPreferencesRepository.Companion.SHIFT_START_KEY
import com.example.worktracker.data.SharedPreferencesRepository.Companion.START_OF_WEEK_KEY
import com.example.worktracker.data.SharedPreferencesRepository.Companion.TIME_ZONE_KEY
import com.example.worktracker.data.shiftOf
import com.example.worktracker.ui.LogViewModel
import com.example.worktracker.ui.MainViewModel
import com.example.worktracker.ui.SettingsViewModel
import com.example.worktracker.ui.ShiftEditViewModel
import com.example.worktracker.ui.ShiftViewModel
import com.example.worktracker.ui.letterAt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

@RunWith(AndroidJUnit4::class)
class ViewModelTest {
    /**
     * Both repositories come from the application container, so whatever one view model writes, a
     * newly built one reads.
     */
    private val container = ApplicationProvider.getApplicationContext<WorkTrackerApplication>().container
    private val repository = container.shiftsRepository
    private val preferences = container.sharedPreferencesRepository

    @Test
    fun breaksAreSubtractedAndStateSurvivesRestart() = runBlocking {
        val viewModel = MainViewModel(repository, preferences)
        viewModel.clockIn()
        val now = System.currentTimeMillis()
        // Start times are stored as epoch-millisecond strings; backdating the shift by 120 minutes
        // and the break below by 30 gives known lengths.
        preferences.putString(SHIFT_START_KEY, (now - 120 * 60_000).toString())
        viewModel.breakStart(true)
        preferences.putString(BREAK_START_KEY, (now - 30 * 60_000).toString())
        // A new ViewModel, as after a restart, finds the shift and the break running.
        val restarted = MainViewModel(repository, preferences)
        assertTrue(restarted.uiState.value.clockedIn && restarted.uiState.value.onBreak)
        // Recomputes the break counter from the stored start, so 30 minutes shows as "0:30:00".
        restarted.updateOnBreak()
        assertEquals("0:30:00", restarted.uiState.value.breakCounter)
        restarted.clockOut()
        val shift = repository.getAllShifts().first().single()
        // 120 minutes less the 30-minute break gives 1:30, with the break kept as "30".
        assertEquals("1:30" to "30", shift.duration to shift.breakTotal)
        assertFalse(restarted.uiState.value.clockedIn)
    }

    @Test
    fun logRangesFollowTheTabsAndArrows() {
        preferences.putString(START_OF_WEEK_KEY, "SUNDAY")
        val viewModel = LogViewModel(repository, preferences)
        val today = LocalDate.now(preferences.zoneId)
        val week = viewModel.uiState.value
        assertEquals(DayOfWeek.SUNDAY, week.startDate.dayOfWeek)
        // With the week starting on Sunday, the first tab runs from the last Sunday up to, but not
        // including, the next.
        assertTrue(week.startDate <= today && today < week.endDate)
        assertEquals(week.startDate.plusDays(7), week.endDate)
        viewModel.minusDate()
        assertEquals(week.startDate.minusWeeks(1), viewModel.uiState.value.startDate)

        // The month and year expectations are built from today, so a new tab starts again from the
        // current date, not from the week moved back above.
        viewModel.updateTabState(1)
        viewModel.plusDate()
        val nextMonth = today.withDayOfMonth(1).plusMonths(1)
        assertEquals(nextMonth to nextMonth.plusMonths(1), viewModel.uiState.value.let { it.startDate to it.endDate })

        viewModel.updateTabState(2)
        viewModel.minusDate()
        val lastYear = LocalDate.of(today.year - 1, 1, 1)
        assertEquals(lastYear to lastYear.plusYears(1), viewModel.uiState.value.let { it.startDate to it.endDate })

        // Tab 3 shows all shifts, and the arrows leave its state unchanged.
        viewModel.updateTabState(3)
        val all = viewModel.uiState.value
        viewModel.plusDate()
        assertEquals(all, viewModel.uiState.value)
    }

    @Test
    fun shiftTotalFollowsDatesTimesAndBreak() {
        val viewModel = ShiftViewModel(repository, preferences)
        // DatePickerDialog months are zero-based: 0 is January, 11 December.
        viewModel.updateStartDate(2024, 11, 31)
        viewModel.updateEndDate(2025, 0, 1)
        // Read back with month 11, zero-based, for a date stored as "2024.12.31".
        assertEquals(Triple(2024, 11, 31), viewModel.datePickerStart)
        assertEquals("2025.01.01", viewModel.uiState.value.endDate)
        viewModel.updateStartTime(22, 0)
        // Across the year end, 22:00 on 31 December to 6:30 on 1 January is 8:30.
        viewModel.updateEndTime(6, 30)
        viewModel.updateBreakTotal("30")
        // Empty text is not a whole number, so the break stays 30 and the total 8:00.
        viewModel.updateBreakTotal("")
        assertEquals("30" to "8:00", viewModel.uiState.value.let { it.breakTotal to it.total })
    }

    @Test
    fun editLoadsTheShiftAndKeepsBreakOnBadText() = runBlocking {
        repository.insertShift(shiftOf(LocalDateTime.of(2024, 5, 6, 9, 0), LocalDateTime.of(2024, 5, 6, 17, 0), 0))
        val id = repository.getAllShifts().first().single().shiftId
        val viewModel = ShiftEditViewModel(SavedStateHandle(mapOf("shiftId" to id)), repository, preferences)
        // The loaded 9:00 to 17:00 shift with no break totals 8:00.
        assertEquals("9:00 AM" to "8:00", viewModel.uiState.value.let { it.startTime to it.total })
        // "1h" is rejected and "45" taken. Moving the end to the next day makes 32 hours, and less
        // 45 minutes that is 31:15.
        viewModel.updateBreak("1h")
        viewModel.updateBreak("45")
        viewModel.updateEndDate(LocalDate.of(2024, 5, 7))
        assertEquals("45" to "31:15", viewModel.uiState.value.let { it.breakTotal to it.total })
        // saveShift writes under the same id, so the stored duration follows the form.
        viewModel.saveShift()
        assertEquals("31:15", repository.getShift(id)?.duration)
    }

    @Test
    fun zoneMissingFromTheListShowsItsId() {
        // A zone the list lacks falls back to its raw id for display.
        preferences.putString(TIME_ZONE_KEY, "America/Argentina/Ushuaia")
        assertEquals("America/Argentina/Ushuaia", SettingsViewModel(preferences).uiState.value.timeZoneDisplay)
    }

    @Test
    fun pickedZoneKeepsItsCountrysTime() {
        val viewModel = SettingsViewModel(preferences)
        val winter = Instant.parse("2024-01-15T12:00:00Z")
        // Every listed zone for each country must give that country's January offset: +4 for
        // Seychelles, 0 for Gambia.
        listOf("Seychelles" to 4, "Gambia" to 0).forEach { (country, hours) ->
            TimeZoneInfo.timeZoneList.filter { it.second.endsWith("/ $country") }.forEach { (id, _) ->
                viewModel.updateTimeZone(id)
                assertEquals(country, ZoneOffset.ofHours(hours), preferences.zoneId.rules.getOffset(winter))
            }
        }
    }

    @Test
    fun letterBarMapsBothEnds() {
        val letters = TimeZoneInfo.letterToIndexMap
        // Positions above the bar clamp to the first letter: -5 / 500 gives index 0.
        assertEquals("A" to 0, letterAt(-5f, 500f))
        assertEquals("A" to 0, letterAt(0f, 500f))
        val last = letters.entries.last().toPair()
        assertEquals("Z", last.first)
        // At the bar's bottom, 500 / 500 times the letter count equals the count, one past the
        // end, so it is clamped to the last letter.
        assertEquals(last, letterAt(500f, 500f))
        assertEquals("Zagreb / Croatia", TimeZoneInfo.timeZoneList[last.second].second)
    }
}
