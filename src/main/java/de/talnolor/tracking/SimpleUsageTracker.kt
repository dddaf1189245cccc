/*
 * Writes each tracking callback to the Android log under the TRACKING tag, keeping no state and
 * sending nothing anywhere else.
 */
package de.talnolor.tracking

import android.app.Activity
import android.util.Log

class SimpleUsageTracker : UsageTracker {

    override fun startSession() {
        Log.i("TRACKING", "SESSION START")
    }

    override fun endSession() {
        Log.i("TRACKING", "SESSION END")
    }

    override fun updateIdentity() {
        Log.i("TRACKING", "ID UPDATED")
    }

    override fun trackScreen(activity: Activity, name: String) {
        Log.i("TRACKING", "SCREEN: $name")
    }

    override fun trackEvent(name: String, eventParams: Map<String, String>?) {
        // For name "tap" and params a=1, the message is "EVENT: tap" followed by a line holding a
        // tab and "a: 1".
        val msg = StringBuilder()
        msg.append("EVENT: ")
        msg.append(name)
        msg.append("\n")
        if (eventParams != null) {
            for ((key, value) in eventParams) {
                msg.append("\t").append(key).append(": ").append(value).append("\n")
            }
        }
        Log.i("TRACKING", msg.toString())
    }
}
