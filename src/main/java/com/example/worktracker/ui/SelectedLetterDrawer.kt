/*
 * Draws a highlight circle with the pre-measured text centred on it at the current touch height,
 * horizontally centred on x = 0 of the draw area.
 */
package com.example.worktracker.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import com.example.worktracker.ui.theme.blue2

internal class SelectedLetterDrawer(
        private val touchPositionY: Float?,
        private val measuredText: TextLayoutResult
    ) : (DrawScope) -> Unit {
        override fun invoke(drawScope: DrawScope) {
            // With no touch position, nothing is drawn.
            if (touchPositionY != null) {
                // The 30 dp radius is converted to pixels with the scope's own density.
                drawScope.drawCircle(
                    color = blue2,
                    radius = drawScope.run { 30.dp.toPx() },
                    center = Offset(0.0f, touchPositionY)
                )
                // Shifting by half the text size centres it on the circle; for example, text 20 by
                // 30 px at touch y 100 starts at (-10, 85).
                drawScope.drawText(
                    textLayoutResult = measuredText,
                    topLeft = Offset(
                        -measuredText.size.width.toFloat() / 2f,
                        touchPositionY - measuredText.size.height / 2f
                    )
                )
            }
        }
    }
