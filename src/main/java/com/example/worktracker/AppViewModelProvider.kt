package com.example.worktracker

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.example.worktracker.ui.LogViewModel
import com.example.worktracker.ui.MainViewModel
import com.example.worktracker.ui.SettingsViewModel
import com.example.worktracker.ui.ShiftEditViewModel
import com.example.worktracker.ui.ShiftViewModel

/**
 * Provides Factory to create instance of ViewModel for the entire Work Tracker App
 */
object AppViewModelProvider {
    /**
     * Each initializer is registered under its ViewModel class. workTrackerApplication() casts the
     * APPLICATION_KEY extra, so this factory only works where the creation extras carry the
     * WorkTrackerApplication.
     */
    val Factory = viewModelFactory {

        // Main Screen ViewModel initializer
        initializer {
            MainViewModel(
                workTrackerApplication().container.shiftsRepository,
               workTrackerApplication().container.sharedPreferencesRepository
            )
        }

        // Log Screen ViewModel initializer
        initializer {
            LogViewModel(
                workTrackerApplication().container.shiftsRepository,
                workTrackerApplication().container.sharedPreferencesRepository
            )
        }

        // Shift Screen ViewModel initializer
        initializer {
            ShiftViewModel(
                workTrackerApplication().container.shiftsRepository,
                workTrackerApplication().container.sharedPreferencesRepository
            )
        }

        // Shift Edit Screen ViewModel initializer
        initializer {
            // Only this ViewModel gets a SavedStateHandle. createSavedStateHandle() builds it from
            // the same creation extras, so it holds state saved with this owner.
            ShiftEditViewModel(
                this.createSavedStateHandle(),
                workTrackerApplication().container.shiftsRepository,
                workTrackerApplication().container.sharedPreferencesRepository
            )
        }

        // Settings Screen ViewModel initializer
        initializer {
            // Settings reads and writes preferences only and takes no shifts repository.
            SettingsViewModel(
                workTrackerApplication().container.sharedPreferencesRepository
            )
        }
    }
}

/**
 * Extension function to queries for [Application] object and returns an instance of
 * [WorkTrackerApplication].
 */
fun CreationExtras.workTrackerApplication(): WorkTrackerApplication =
    (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as WorkTrackerApplication)
