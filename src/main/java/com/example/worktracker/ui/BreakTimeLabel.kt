/*
 * Shows the break start time string from the shared UI state as bold 20sp text; being an
 * AnimatedVisibilityScope extension, it can only be called inside animated-visibility content.
 */
package com.example.worktracker.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
private fun AnimatedVisibilityScope.BreakTimeLabel(

    uiState: State<MainUiState>

) {

    Text(

        text = uiState.value.breakStartTime,

        fontSize = 20.sp,

        fontWeight = FontWeight.Bold

    )

}
