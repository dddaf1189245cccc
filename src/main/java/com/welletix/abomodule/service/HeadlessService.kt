package com.welletix.abomodule.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Service without UI that stops itself as soon as it is created or started.
 */
class HeadlessService : Service() {

    override fun onCreate() {
        super.onCreate()
        try {
            // Stopping here means a bind-less start never keeps the service alive; any exception
            // from stopSelf is swallowed so creation still completes.
            stopSelf()
        } catch (e: Exception) {
            // no-op
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int
    ): Int {
        try {
            stopSelf()
        } catch (e: Exception) {
            // no-op
        }

        // Not sticky, so the system does not recreate this service after killing it.
        return START_NOT_STICKY
    }
}
