/*
 * Runs MainActivity under Robolectric and follows the main screen through clocking in, the break
 * button's consent dialog and its notification, and clocking out into the shift store.
 */
package com.example.worktracker

import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheMainScreen() {
        rule.onNodeWithText("Work Tracker").assertIsDisplayed()
        rule.onNodeWithText("Clock In").assertIsDisplayed()
    }

    @Test
    fun clockInTakeBreaksAndClockOut() {
        rule.onNodeWithText("Clock In").performClick()
        // The trailing space is part of the expected text, because the match is exact.
        rule.onNodeWithText("Shift Start ").assertIsDisplayed()

        // Before agreement the break button asks; cancelling starts no break.
        rule.onNodeWithContentDescription("starting break").performClick()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithContentDescription("starting break").performClick()
        // Agreeing starts the break, so the button switches to its stop state.
        rule.onNodeWithText("Agree").performClick()
        rule.onNodeWithContentDescription("stop break").assertIsDisplayed()
        // Robolectric's shadow of the NotificationManager lists what the app has posted; single()
        // requires exactly one notification for the running break.
        val manager = rule.activity.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("On Break", notification.extras.getString(Notification.EXTRA_TITLE))

        // Once agreed the button toggles at once.
        rule.onNodeWithContentDescription("stop break").performClick()
        // Starting a second break must not bring back the Agree dialog, and the button goes
        // straight back to stop.
        rule.onNodeWithContentDescription("starting break").performClick()
        rule.onNodeWithText("Agree").assertDoesNotExist()
        rule.onNodeWithContentDescription("stop break").assertIsDisplayed()

        rule.onNodeWithText("Clock Out").performClick()
        rule.onNodeWithText("Clock In").assertIsDisplayed()
        // The repository comes from the running application's container, the same one the screens
        // wrote to.
        val repository = (rule.activity.application as WorkTrackerApplication).container.shiftsRepository
        val shifts = runBlocking { repository.getAllShifts().first() }
        // Clocking out right after clocking in leaves a shift of under a minute, so the stored
        // duration is 0:00.
        assertEquals("0:00", shifts.single().duration)
    }
}
