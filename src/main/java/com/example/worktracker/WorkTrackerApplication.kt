package com.example.worktracker

import android.app.Application
import android.content.Context

import com.example.worktracker.data.AppContainer
import com.example.worktracker.data.AppDataContainer
import com.example.worktracker.data.SharedPreferencesRepository.Companion.PREFS
import com.example.worktracker.data.SharedPreferencesRepository.Companion.START_OF_WEEK_KEY
import com.example.worktracker.data.SharedPreferencesRepository.Companion.TIME_ZONE_KEY

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.TimeZone

/**
 * Shared log tag, a compile-time constant usable from any file.
 */
const val TAG = "WorkTrackerTag"

/**
 * Application class for Work Tracker App
 */
class WorkTrackerApplication : Application() {
    // AppContainer instance used by the rest of classes to obtain dependencies
    lateinit var container: AppContainer

    /**
     * container must be set here before any ViewModel is created; reading the lateinit before that
     * throws.
     */
    override fun onCreate() {
        super.onCreate()

        // Create instance of AppContainer
        container = AppDataContainer(this)

        // Set first time default values for the two user-managed settings in the SharedPreferences
        val sharedPreferences = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // contains() keeps these as first-launch defaults only, so a later device time zone or
        // locale change never overwrites a stored choice.
        if (!sharedPreferences.contains(TIME_ZONE_KEY)) {
            // Set time zone to current default time zone
            val defaultTimeZoneId = TimeZone.getDefault().id
            sharedPreferences.edit().putString(TIME_ZONE_KEY, defaultTimeZoneId)
                .apply()
        }
        if (!sharedPreferences.contains(START_OF_WEEK_KEY)) {
            // Set start of week to current locale default start of week
            val startOfWeek = getStartOfWeekString()
            sharedPreferences.edit().putString(START_OF_WEEK_KEY, startOfWeek)
                .apply()
        }
    }

    /**
     * A function that generates and returns a String representation of the start of the week as determined by the machine's current locale
     */
    private fun getStartOfWeekString(): String {
        // weekdays is indexed by the Calendar constants (SUNDAY = 1 … SATURDAY = 7), so
        // firstDayOfWeek selects the name directly. A Monday-first English locale stores "MONDAY".
        return DateFormatSymbols.getInstance().weekdays[Calendar.getInstance().firstDayOfWeek].uppercase()
    }

}
