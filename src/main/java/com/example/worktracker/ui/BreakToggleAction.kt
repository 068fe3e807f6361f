/*
 * Click handler for the break button that posts a notification chosen from the current onBreak
 * value, then calls the view model's updateOnBreak.
 */
package com.example.worktracker.ui

import android.content.Context
import androidx.compose.runtime.State
import com.example.worktracker.MyNotification

internal class BreakToggleAction(

    private val context: Context,

    private val viewModel: MainViewModel,

    private val uiState: State<MainUiState>

) : (() -> Unit) {

    /**
     * onBreak is read before updateOnBreak runs, so the message matches the state being left
     * behind; swapping the two steps could post the opposite text.
     */
    override fun invoke() {

        // Fire the notification

        if (!(uiState.value.onBreak)) {

            MyNotification().fireNotification(context, "On Break", "You are on break")

        } else {

            MyNotification().fireNotification(context, "Clocked In", "You are clocked in")

        }

        // Update the break status

        viewModel.updateOnBreak()

    }

}
