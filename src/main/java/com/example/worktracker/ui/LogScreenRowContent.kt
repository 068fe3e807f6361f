/*
 * Draws a date-navigation row: a left arrow button calls minusDate, a right arrow button calls
 * plusDate, and a centered label shows the current range. The label reads uiState on every
 * recomposition, so it updates whenever the view model changes that state. The buttons only ask
 * the view model to move the range and never change the label themselves.
 */
package com.example.worktracker.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LogScreenRowContent(
    viewModel: LogViewModel,
    uiState: State<LogUiState>
) {
    // IntrinsicSize.Min sets the row height from its children's minimum intrinsic heights, so the
    // fillMaxHeight buttons stretch to match the label column, which is two text lines tall in the
    // date case.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Only the outer corners are rounded, so the two buttons look like end caps around the
        // label.
        Button(
            modifier = Modifier.fillMaxHeight(),
            onClick = { viewModel.minusDate() },
            shape = RoundedCornerShape(topStart = 25.dp, bottomStart = 25.dp),
            content = { Icon(Icons.Filled.KeyboardArrowLeft, "minus") }
        )
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A tabState of 3 shows a fixed "All Shifts" label instead of a start and end date.
            if (uiState.value.tabState == 3) {
                Text(text = "All Shifts", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            } else {
                Text(text = "${uiState.value.startDate} -", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                // The label prints endDate minus one day, so the range it shows ends on the day
                // before endDate. An endDate one day after the last day shown prints that last
                // day.
                val lastDate = uiState.value.endDate.minusDays(1)
                Text(text = lastDate.toString(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
        }
        Button(
            modifier = Modifier.fillMaxHeight(),
            onClick = { viewModel.plusDate() },
            shape = RoundedCornerShape(topEnd = 25.dp, bottomEnd = 25.dp),
            content = { Icon(Icons.Filled.KeyboardArrowRight, "plus") }
        )
    }
}
