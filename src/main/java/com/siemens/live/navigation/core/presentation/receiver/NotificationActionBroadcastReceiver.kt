/*
 * Reads the action extra from each broadcast and calls stopNavigation only for the end action; a
 * null intent or any other action does nothing.
 */
package com.siemens.live.navigation.core.presentation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import talnolor.NavigationController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Ends the running navigation when the end action of the navigation notification is triggered.
 */
class NotificationActionBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so broadcasts with other actions never trigger
     * the lookup.
     */
    private val navigationController: NavigationController by inject()

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        val action = intent?.getStringExtra("navigation_notification_action")
        if (action == "END_NAVIGATION") {
            navigationController.stopNavigation()
        }
    }
}
