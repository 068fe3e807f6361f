/*
 * Drives the log, the add and edit screens and settings through the real UI under Robolectric.
 * Platform picker dialogs are answered through ShadowDialog, and the test checks what reaches the
 * repositories.
 */
package com.example.worktracker

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.worktracker.data.SharedPreferencesRepository.Companion.START_OF_WEEK_KEY
import com.example.worktracker.data.SharedPreferencesRepository.Companion.TIME_ZONE_KEY
import com.example.worktracker.data.shiftOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

// A phone-sized screen, so that the edit screen's Delete button is on it.
@Config(qualifiers = "h700dp")
@RunWith(AndroidJUnit4::class)
class ScreensTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so the container is read from the activity the rule has already launched rather
     * than at construction.
     */
    private val container get() = (rule.activity.application as WorkTrackerApplication).container

    /**
     * Answers the time picker shown last: it sets the time, presses OK, then waits so the new
     * state is composed before the next check.
     */
    private fun pickTime(hour: Int, minute: Int) {
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        rule.waitForIdle()
    }

    @Test
    fun logShowsTheWeeksShifts() {
        // Today in the app's chosen zone, so the shift lands in the week the log opens on.
        val today = LocalDate.now(container.sharedPreferencesRepository.zoneId)
        runBlocking { container.shiftsRepository.insertShift(shiftOf(today.atTime(9, 0), today.atTime(17, 15), 0)) }
        rule.onNodeWithText("Log").performClick()
        // 9:00 to 17:15 with no break totals 8:15.
        rule.onNodeWithText("8:15").assertIsDisplayed()
        // plus moves the log one range forward, out of the week holding the shift.
        rule.onNodeWithContentDescription("plus").performClick()
        rule.onNodeWithText("8:15").assertDoesNotExist()
        // The All tab lists the shift again, whatever range was showing before.
        rule.onNodeWithText("All").performClick()
        rule.onNodeWithText("All Shifts").assertIsDisplayed()
        rule.onNodeWithText("8:15").assertIsDisplayed()
    }

    @Test
    fun addEditAndDeleteAShift() {
        rule.onNodeWithText("Log").performClick()
        rule.onNodeWithContentDescription("Add Shift").performClick()
        rule.onNodeWithContentDescription("Select start time").performClick()
        pickTime(8, 0)
        rule.onNodeWithContentDescription("Select end time").performClick()
        // 16:45 shows as 4:45 PM; 8:00 to 16:45 is 8:45.
        pickTime(16, 45)
        rule.onNodeWithText("Edit").performClick()
        // The break field starts empty, and that is how it is found among the nodes.
        rule.onNode(hasText("") and hasSetTextAction()).performTextInput("1x5")
        rule.onNodeWithText("OK").performClick()
        // 8:45 less a 15-minute break is 8:30, so the typed "1x5" ends up as 15 minutes.
        rule.onNodeWithText("8:30").assertIsDisplayed()
        rule.onNodeWithText("Submit").performClick()

        // Back on the log, the new shift's total is the row to tap for editing.
        rule.onNodeWithText("8:30").assertIsDisplayed().performClick()
        rule.onNodeWithText("Edit Shift").assertIsDisplayed()
        // The end time button shows the time as "h:mm a".
        rule.onNodeWithText("4:45 PM").performClick()
        pickTime(17, 45)
        // Ending an hour later gives 9:45; less the kept 15 minutes that is 9:30.
        rule.onNodeWithText("9:30").assertIsDisplayed()
        rule.onNodeWithText("Save").performClick()
        rule.onNodeWithText("9:30").assertIsDisplayed().performClick()
        // Delete returns to the log, where the shift is gone.
        rule.onNodeWithText("Delete").performClick()
        rule.onNodeWithText("Log").assertIsDisplayed()
        rule.onNodeWithText("9:30").assertDoesNotExist()
    }

    @Test
    fun settingsStoreTheZoneAndFirstDay() {
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("Time Zone").performClick()
        // The zone list is lazy, so the row has to be scrolled into existence before it can be
        // clicked.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Tokyo / Japan"))
        rule.onNodeWithText("Tokyo / Japan").performClick()
        // Advances the test clock 200 ms before checking that the chosen zone is shown.
        rule.mainClock.advanceTimeBy(200)
        rule.onNodeWithText("Tokyo / Japan").assertIsDisplayed()
        rule.onNodeWithText("First Day of the Week").performClick()
        rule.onNodeWithText("Wednesday").performClick()
        rule.onNodeWithText("Wednesday").assertIsDisplayed()
        val preferences = container.sharedPreferencesRepository
        // Settings stores the zone id and the DayOfWeek name, not the text the screen shows.
        assertEquals("Asia/Tokyo" to "WEDNESDAY", preferences.getString(TIME_ZONE_KEY) to preferences.getString(START_OF_WEEK_KEY))
    }
}
