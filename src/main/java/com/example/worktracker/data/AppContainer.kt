package com.example.worktracker.data

import android.content.Context

/**
 * App container for Dependency injection.
 */
interface AppContainer {
    val shiftsRepository: ShiftsRepository
    val sharedPreferencesRepository: SharedPreferencesRepository
}

/**
 * [AppContainer] implementation that provides the device-backed repositories.
 */
class AppDataContainer(private val context: Context) : AppContainer {
    override val shiftsRepository: ShiftsRepository by lazy { ShiftsRepository(context) }
    override val sharedPreferencesRepository: SharedPreferencesRepository by lazy {
        SharedPreferencesRepository(context)
    }
}
