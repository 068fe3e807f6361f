/*
 * Acts as a flow collector over interaction events and reacts to only one kind, a press release,
 * by waiting and then calling onItemSelected.
 */
package com.example.worktracker.ui

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ReleaseClickCollector(
            private val onItemSelected: () -> Unit,
        ) : FlowCollector<Interaction> {
            // Selects the item shortly after the press is released
            override suspend fun emit(interaction: Interaction) {
                // Press and Cancel events fall through, so a press that is cancelled never
                // selects.
                if (interaction is PressInteraction.Release) {
                    // The suspension holds up the collector, so later interactions wait until the
                    // callback has run.
                    delay(100)
                    onItemSelected()
                }
            }
        }
