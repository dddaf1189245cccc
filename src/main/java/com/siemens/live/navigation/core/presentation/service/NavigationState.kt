package com.siemens.live.navigation.core.presentation.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import com.siemens.live.navigation.core.R
import talnolor.NotificationChannelConfiguration
import talnolor.PendingIntentProvider

/**
 * The live navigation service's notification: its channel, what the ongoing notification shows
 * when the navigation starts (a tap opens the live navigation), and its removal when it stops.
 */
class NavigationState(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val pendingIntentProvider: PendingIntentProvider,
) {
    val notificationInfo: NotificationInfo
        get() = NotificationInfo(
            R.drawable.nxt_navigate,
            context.getString(R.string.title_calculating_navigation_instructions),
            pendingIntentProvider.liveNavigationIntent,
        )

    fun createChannelConfiguration(): NotificationChannelConfiguration = NotificationChannelConfiguration(
        context.getString(R.string.live_navigation_notification_channel_name),
        context.getString(R.string.live_navigation_notification_channel_description),
    )

    /** Removes the navigation's notification. */
    fun reset() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    data class NotificationInfo(val icon: Int, val title: String, val contentIntent: PendingIntent)

    companion object {
        const val NOTIFICATION_ID = 1001
    }
}
