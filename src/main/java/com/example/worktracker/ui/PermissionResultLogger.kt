/*
 * Shared permission-result callback that only logs, under tag MainContent, whether the permission
 * was granted.
 */
package com.example.worktracker.ui

import android.util.Log

internal object PermissionResultLogger : ((Boolean) -> Unit) {

    override fun invoke(granted: Boolean) {

        if (granted) {
            Log.d("MainContent", "PERMISSION GRANTED")
        } else {
            Log.d("MainContent", "PERMISSION DENIED")
        }

    }

}
