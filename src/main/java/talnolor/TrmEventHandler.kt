package talnolor

import android.app.Activity
import de.talnolor.tracking.Webbug

/**
 * Passes the events and screens that the TRM service reports on to the app's trackers, marked
 * as coming from TRM.
 */
class TrmEventHandler : Tracker {

    override fun trackEvent(str: String, map: Map<String, String>) {
        Webbug.trackExternalEvent(ExternalSource.TRM, str, map)
    }

    /**
     * The attributes of a screen are not passed on: the trackers record screens by name only.
     */
    override fun trackScreen(str: String, map: Map<String, String>, activity: Activity) {
        Webbug.trackExternalScreen(activity, ExternalSource.TRM, str)
    }
}
