package com.example.worktracker.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
private fun BreakButtonIcon(

    uiState: State<MainUiState>

) {

    // Shows Close ("End Break") while on break and PlayArrow ("Start Break") otherwise, switching when onBreak changes.
    Icon(
        imageVector = if (uiState.value.onBreak) {

            Icons.Default.Close

        } else Icons.Default.PlayArrow,

        contentDescription = if (uiState.value.onBreak) "End Break" else "Start Break"

    )

}
