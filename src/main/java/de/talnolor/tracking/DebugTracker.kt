/*
 * Records tracking calls as rows in a local database, but only when the tracking_logging_enable
 * preference is on at session start. startSession creates an IO coroutine scope, and logEvent
 * launches its inserts on that scope. While the scope is null every log call is dropped, including
 * the SESSION START event when logging is off.
 */
package de.talnolor.tracking

import android.app.Activity
import android.content.Context
import de.talnolor.data.tracking.TrackingDatabase
import de.talnolor.data.tracking.TrackingEvent
import talnolor.AppPrefs
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DebugTracker(private val context: Context) : UsageTracker {

    private var scope: CoroutineScope? = null

    override fun startSession() {
        // enable scope->dao
        if (AppPrefs.getBoolean("tracking_logging_enable")) {
            scope = CoroutineScope(Dispatchers.IO)
        }
        logEvent("SESSION START")
    }

    override fun endSession() {
        // The end event is queued before the scope's job is completed, which lets queued inserts
        // finish before the scope ends.
        logEvent("SESSION END")
        scope?.let { (it.coroutineContext[Job] as? CompletableJob)?.complete() ?: it.cancel() }
        // With the scope cleared, later calls log nothing until the next startSession.
        scope = null
    }

    override fun updateIdentity() {
        logEvent("ID UPDATED")
    }

    override fun trackScreen(activity: Activity, name: String) {
        logWithParams("SCREEN: ", name, null)
    }

    override fun trackEvent(name: String, eventParams: Map<String, String>?) {
        logWithParams("EVENT: ", name, eventParams)
    }

    fun logWithParams(type: String, eventString: String, eventParams: Map<String, String>?) {
        val value = type + eventString
        // For example, type "EVENT: ", name "tap" and params a=1, b=2 give the value "EVENT: tap"
        // and the param "a=1;b=2"; null params stay null.
        val params = eventParams?.map { (key, value) -> "$key=$value" }?.joinToString(";")
        logEvent(value, params)
    }

    fun logEvent(screenOrEvent: String, param: String? = null) {
        // The event is built on the caller's thread, with a null param stored as an empty string;
        // the database lookup happens inside the IO coroutine.
        val event = TrackingEvent(screenOrEvent, param ?: "")
        scope?.launch {
            val dao = TrackingDatabase.getInstance(context).trackingEventDao()
            dao.insert(event)
        }
    }
}
