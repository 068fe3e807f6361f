/*
 * Returns the first element of a time zone triple as its key.
 */
package com.example.worktracker.ui

internal object TimeZoneKeySelector :
    (Triple<String, String, String>) -> String {
    override fun invoke(timeZone: Triple<String, String, String>): String =
        timeZone.first
}
