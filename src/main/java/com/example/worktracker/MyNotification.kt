/*
 * Posts a single notification on the breaks channel. The channel is registered on every call
 * before the notification is built. Every notification uses one fixed id, so a new one replaces
 * the last one still shown.
 */
package com.example.worktracker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/**
 * Posts the break notifications on their own channel, created when needed.
 */
class MyNotification {
    fun fireNotification(context: Context, title: String, text: String) {
        val manager = context.getSystemService(NotificationManager::class.java)
        // Registering an existing channel id again adds no second channel.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Breaks", NotificationManager.IMPORTANCE_DEFAULT)
        )
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable._18979running_icon)
            .setContentTitle(title)
            .setContentText(text)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    private companion object {
        const val CHANNEL_ID = "com.example.worktracker.BREAKS"
        const val NOTIFICATION_ID = 1
    }
}
