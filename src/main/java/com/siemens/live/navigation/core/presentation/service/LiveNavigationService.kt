/*
 * Runs navigation tracking in a foreground service driven by two intent actions. The start action
 * posts an ongoing notification, launches trackNavigation on a background coroutine and promotes
 * the service to the foreground. The stop action cancels that coroutine, resets the shared
 * navigation state and tracker, and stops the service. The injected navigationState supplies both
 * the channel configuration shown in onCreate and the notification content.
 */
package com.siemens.live.navigation.core.presentation.service

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import talnolor.ItemRenderer
import talnolor.NavigationController
import talnolor.NotificationChannelConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class LiveNavigationService : Service() {

    private val notificationManager: NotificationManager by inject()
    private val navigationState: NavigationState by inject()
    private val navigationTracker: ItemRenderer by inject()
    private val navigationController: NavigationController by inject()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Computed when the instance is constructed, so navigationState is resolved from Koin before
     * onCreate runs.
     */
    private val notificationHelper: NotificationChannelConfiguration = navigationState.createChannelConfiguration()

    private var navigationJob: Job? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        navigationTracker.showItem(notificationHelper)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        when (intent?.action) {
            "ACTION_START_NAVIGATION" -> {
                val notificationInfo = navigationState.notificationInfo
                val notificationBuilder =
                    NotificationCompat.Builder(this, "live_navigation_notification_channel")
                        .setSmallIcon(notificationInfo.icon)
                        .setContentTitle(notificationInfo.title)
                        .setContentIntent(notificationInfo.contentIntent)
                        .setOngoing(true)
                        .setSilent(true)

                notificationManager.notify(1001, notificationBuilder.build())
                // Cancels the job from an earlier start intent, so repeated starts never leave two
                // tracking coroutines running.
                navigationJob?.cancel()
                navigationJob = scope.launch {
                    navigationController.trackNavigation()
                }
                // Reuses id 1001, so the foreground notification replaces the one just posted
                // instead of adding a second.
                startForeground(1001, notificationBuilder.build())
            }
            "ACTION_STOP_NAVIGATION" -> {
                navigationJob?.cancel()
                navigationState.reset()
                navigationTracker.reset()
                // Cancels every remaining coroutine in scope; until now the SupervisorJob keeps a
                // failing child from cancelling the scope.
                scope.cancel()
                stopSelf()
                stopForeground(STOP_FOREGROUND_REMOVE)
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
