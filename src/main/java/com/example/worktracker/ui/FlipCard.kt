/*
 * Flips a card around its vertical axis on each tap. It animates between 0 and 180 degrees and
 * swaps faces at the halfway point.
 */
package com.example.worktracker.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Shows [front]; a tap turns the card over to [back], and another tap turns it back.
 */
@Composable
fun FlipCard(front: @Composable () -> Unit, back: @Composable () -> Unit) {
    var flipped by remember { mutableStateOf(false) }
    val rotation by animateFloatAsState(if (flipped) 180f else 0f, label = "FlipCard")
    Box(
        Modifier
            .graphicsLayer { rotationY = rotation; cameraDistance = 12 * density }
            .clickable { flipped = !flipped }
    ) {
        // Past 90 degrees the front would face away, so the back shows instead, turned a further
        // 180 degrees so it doesn't read mirrored.
        if (rotation <= 90f) front() else Box(Modifier.graphicsLayer { rotationY = 180f }) { back() }
    }
}
