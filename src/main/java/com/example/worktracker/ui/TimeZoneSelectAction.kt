/*
 * On invocation, reports the time zone triple's first element and then asks for dismissal.
 */
package com.example.worktracker.ui

internal class TimeZoneSelectAction(
                    private val onTimeZoneSelected: (String) -> Unit,
                    private val timeZone: Triple<String, String, String>,
                    private val onDismissRequest: () -> Unit
                ) : () -> Unit {
                    override fun invoke() {
                        // The selection callback always runs before onDismissRequest, so callers
                        // see the choice before the dismissal.
                        onTimeZoneSelected(timeZone.first)
                        onDismissRequest()
                    }
                }
