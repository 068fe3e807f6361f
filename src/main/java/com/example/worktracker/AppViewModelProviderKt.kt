@file:JvmName("AppViewModelProviderKt")

package com.example.worktracker

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Extension function to queries for [Application] object and returns an instance of
 * [WorkTrackerApplication].
 */
fun CreationExtras.workTrackerApplication(): WorkTrackerApplication =
    (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as WorkTrackerApplication)
