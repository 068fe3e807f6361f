/*
 * Draws the main tracking panel as a centred Compose column: a large counter, the shift start
 * time, a break row with a toggle button, and the break total. Every displayed value comes from
 * the MainUiState in uiState, so the panel follows whatever the view model publishes. The break
 * button is the only input: it either asks the view model to open a dialog or calls breakStart
 * with the opposite of the current onBreak flag. The invoke operator extends
 * AnimatedVisibilityScope, so it can only be called from inside such a scope.
 */
package com.example.worktracker.ui

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.worktracker.R

/**
 * Keeps the state, context and view model that the content lambda needs, so the column can be
 * invoked as an operator inside an AnimatedVisibility block.
 */
class MainScreenColumnContent(
    private val uiState: State<MainUiState>,
    private val context: Context,
    private val viewModel: MainViewModel
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // counter is already a String in the state, so any time formatting happens before it
            // reaches this view.
            Text(uiState.value.counter, fontSize = 32.sp, fontWeight = FontWeight.Bold)

            // Padding on an empty Spacer applies above and below, giving 60.dp of vertical gap in
            // total.
            Spacer(Modifier.padding(vertical = 30.dp))

            //Shift Start
            Row(
                modifier = Modifier.width(250.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Shift Start ", fontSize = 20.sp)
                Text(
                    uiState.value.shiftStartTime,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            //Start Break
            Row(
                modifier = Modifier
                    .width(346.dp)
                    .padding(start = 47.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Break Start",
                    modifier = Modifier.weight(1f),
                    fontSize = 20.sp
                )

                // The break start time is only shown while onBreak is true, and it animates in and
                // out as that flag changes.
                AnimatedVisibility(uiState.value.onBreak) {
                    // The front face shows breakStartTime and the back face shows onBreakText.
                    FlipCard(front = {
                        Text(
                            uiState.value.breakStartTime,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }, back = {
                        Text(
                            uiState.value.onBreakText,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    })
                }
                //Button end padding depends on break state
                //True: Padding = 0dp
                //False: Padding = 35dp
                val buttonPadding by animateDpAsState(
                    targetValue = if (uiState.value.onBreak) 0.dp else 35.dp
                )

                // Ending a break never needs confirmation. Starting one needs the value read
                // through getProperty to equal "agree", and a null counts as empty. For example,
                // with onBreak false and "agree" stored, the click calls breakStart(true). With
                // onBreak true, it calls breakStart(false).
                IconButton(
                    onClick = {
                        val confirmBreakStart =
                            uiState.value.confirmBreakStart.getProperty(context) ?: ""
                        println(confirmBreakStart)
                        if (!uiState.value.onBreak && !confirmBreakStart.equals("agree")){
                            // The early return keeps this click from also starting the break, so
                            // onBreak stays false while the dialog is shown.
                            viewModel.dialogState(true)
                            return@IconButton
                        }
                            viewModel.breakStart(!uiState.value.onBreak)
                    },
                    modifier = Modifier.padding(end = buttonPadding),
                    content = {
                        AnimatedContent(uiState.value.onBreak, label = "Break Icon Animated Content", transitionSpec = {
                            (slideInHorizontally{fullWidth -> -fullWidth} + fadeIn() togetherWith slideOutHorizontally{fullWidth -> -fullWidth} + fadeOut())
                        })
                        { targetState ->
                            if (targetState) {
                                //stopping break icon
                                Icon(
                                    painterResource(R.drawable._181424led_stop_icon),
                                    contentDescription = "stop break",
                                )
                            } else {
                                //starting break icon
                                Icon(
                                    painter = painterResource(R.drawable._18979running_icon),
                                    contentDescription = "starting break",
                                )
                            }
                        }
                    }
                )
            }

            //Break counter / total
            Row(
                modifier = Modifier.width(250.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Uses the same 250.dp SpaceBetween layout as the shift start row, so the label
                // sits on the left and breakCounter on the right.
                Text("Break Total", fontSize = 20.sp)
                Text(
                    uiState.value.breakCounter,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
