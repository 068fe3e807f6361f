/*
 * Checks the shift store through the application's repository: insert, update and delete, the
 * date-range query, and how shiftOf builds a shift from two date-times and a break.
 */
package com.example.worktracker

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.worktracker.data.Shift
import com.example.worktracker.data.formatMinutes
import com.example.worktracker.data.shiftOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import java.time.LocalDate
import java.time.LocalDateTime

@RunWith(AndroidJUnit4::class)
class DataTest {
    private val repository =
        ApplicationProvider.getApplicationContext<WorkTrackerApplication>().container.shiftsRepository

    /**
     * A plain 9-to-5 shift. Dates are "yyyy.MM.dd" and times are the date plus ".HH.mm", as
     * shiftOf writes them.
     */
    private fun shift(date: String) = Shift(date = date, timeStart = "$date.09.00", timeEnd = "$date.17.00", duration = "8:00")

    @Test
    fun shiftIsAddedChangedAndDeleted() = runBlocking {
        repository.insertShift(shift("2024.03.04"))
        // single() fails unless the store held nothing before this test.
        val stored = repository.getAllShifts().first().single()
        assertEquals("8:00", stored.duration)

        repository.updateShift(stored.copy(duration = "7:30", breakTotal = "30"))
        assertEquals(stored.copy(duration = "7:30", breakTotal = "30"), repository.getShift(stored.shiftId))

        repository.deleteShift(stored)
        assertNull(repository.getShift(stored.shiftId))
        assertEquals(emptyList<Shift>(), repository.getAllShifts().first())
    }

    @Test
    fun rangeTakesItsFirstDayAndLeavesItsEndDay() = runBlocking {
        // The range is half-open: with 4 to 11 March, the 3rd falls before it and the 11th is its
        // excluded end day.
        listOf("2024.03.03", "2024.03.04", "2024.03.10", "2024.03.11").forEach { repository.insertShift(shift(it)) }
        val week = repository.getShiftsInRange(LocalDate.of(2024, 3, 4), LocalDate.of(2024, 3, 11)).first()
        assertEquals(listOf("2024.03.04", "2024.03.10"), week.map { it.date })
    }

    @Test
    fun shiftSubtractsBreakAndCrossesMidnight() {
        // Seconds are dropped, so 22:00 to 06:30 the next day is 8:30; less the 30-minute break
        // that gives 8:00, filed under the start date.
        val shift = shiftOf(LocalDateTime.of(2024, 1, 31, 22, 0, 40), LocalDateTime.of(2024, 2, 1, 6, 30, 10), 30)
        assertEquals(Shift(0, "2024.01.31", "2024.01.31.22.00", "2024.02.01.06.30", "8:00", "30"), shift)
        assertEquals("0:05", formatMinutes(5))
        // Negative minutes put the sign in front: -65 gives -1:05.
        assertEquals("-1:05", formatMinutes(-65))
    }
}
