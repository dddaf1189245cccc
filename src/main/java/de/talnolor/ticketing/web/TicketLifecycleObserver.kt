package de.talnolor.ticketing.web

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import haf.TicketScreen

/**
 * Shared base functionality.
 */
internal abstract class TicketLifecycleObserver(
    context: FragmentActivity,
    protected val screen: TicketScreen
) : LifecycleObserver {
    /**
     * Kept as a plain Activity so subclasses can hand it to connector and auth calls without
     * depending on fragment APIs.
     */
    protected val activity: Activity = context

    /**
     * Registers [this] as a listener for OS lifecycle events of [screen].
     */
    protected open fun attachListener() {
        // Observers added here get lifecycle callbacks from the screen, not from the activity, so
        // ON_RESUME means the screen itself resumed.
        screen.lifecycle.addObserver(this)
    }

    /**
     * Unregisters [this].
     */
    protected open fun detachListener() {
        screen.lifecycle.removeObserver(this)
    }
}
