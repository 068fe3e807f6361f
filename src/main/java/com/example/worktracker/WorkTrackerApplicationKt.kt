@file:JvmName("WorkTrackerApplicationKt")

package com.example.worktracker

/**
 * Shared log tag, a compile-time constant usable from any file.
 */
const val TAG = "WorkTrackerTag"
