package de.talnolor.tracking

import android.app.Activity

/**
 * A process-wide tracker that forwards screen and event calls to the externally assigned
 * externalTracker, but only between startSession and endSession; when no tracker is set, or
 * outside a session, calls are ignored.
 */
object ExternalUsageTracker : UsageTracker {

    var externalTracker: ExternalTracker? = null

    private var sessionActive = false

    @Synchronized
    override fun startSession() {
        sessionActive = true
    }

    @Synchronized
    override fun endSession() {
        sessionActive = false
    }

    /**
     * Identity changes are not forwarded.
     */
    override fun updateIdentity() {
    }

    override fun trackScreen(activity: Activity, name: String) {
        if (sessionActive) {
            externalTracker?.let {
                it.trackScreen(name)
            }
        }
    }

    override fun trackEvent(name: String, eventParams: Map<String, String>?) {
        if (sessionActive) {
            externalTracker?.let {
                it.trackEvent(name, eventParams)
            }
        }
    }
}
