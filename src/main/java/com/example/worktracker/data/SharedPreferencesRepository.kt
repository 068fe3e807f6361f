package com.example.worktracker.data

import android.content.Context
import java.time.DayOfWeek
import java.time.ZoneId

/**
 * The one place that reads and writes the app's preferences file.
 */
class SharedPreferencesRepository(context: Context) {
    private val preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    /** A null [value] removes the key. */
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    val zoneId: ZoneId get() = getString(TIME_ZONE_KEY)?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()

    val startOfWeek: DayOfWeek get() = DayOfWeek.valueOf(getString(START_OF_WEEK_KEY) ?: "MONDAY")

    companion object {
        const val PREFS = "com.example.worktracker.PREFS"
        const val TIME_ZONE_KEY = "com.example.worktracker.TIME_ZONE_KEY"
        const val START_OF_WEEK_KEY = "com.example.worktracker.START_OF_WEEK_KEY"
        // Main screen state: epoch milliseconds of clock-in and of the running break's start, the
        // finished breaks' total in milliseconds, and the break-start agreement.
        const val SHIFT_START_KEY = "com.example.worktracker.SHIFT_START_KEY"
        const val BREAK_START_KEY = "com.example.worktracker.BREAK_START_KEY"
        const val BREAK_TOTAL_KEY = "com.example.worktracker.BREAK_TOTAL_KEY"
        const val CONFIRM_BREAK_START_KEY = "com.example.worktracker.CONFIRM_BREAK_START_KEY"
    }
}

/**
 * A value stored under [key] in the preferences file, read with any context.
 */
data class PreferenceProperty(val key: String) {
    fun getProperty(context: Context): String? = SharedPreferencesRepository(context).getString(key)
}
