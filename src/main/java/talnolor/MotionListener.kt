package talnolor

import de.talnolor.tracking.Webbug
import kotlin.Unit

/**
 * Receives the events that the optional motion module reports and passes them on to the app's
 * trackers, marked as coming from the motion module.
 */
class MotionListener : (String, Map<String, String>) -> Unit {
    override fun invoke(name: String, params: Map<String, String>) {
        Webbug.trackExternalEvent(ExternalSource.MOTION, name, params)
    }
}
