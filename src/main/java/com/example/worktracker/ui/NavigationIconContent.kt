/*
 * Pairs a back action with icon content and, when the instance is called inside composition, emits
 * an IconButton that shows the icon and runs the back action on click.
 */
package com.example.worktracker.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class NavigationIconContent(
                        private val navigateBack: () -> Unit,
                        // Content drawn inside the back button
                        private val icon: @Composable () -> Unit
                    ) {
                        @Composable
                        operator fun invoke() {
                            // navigateBack is passed straight through as the click handler, so
                            // each tap calls it once with no other handling.
                            IconButton(
                                onClick = navigateBack,
                                content = icon
                            )
                        }
                    }
