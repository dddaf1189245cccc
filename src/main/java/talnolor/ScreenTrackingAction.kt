package talnolor

import android.app.Activity
import de.talnolor.tracking.UsageTracker

/**
 * Reports a screen of an outside library under the source's enum name with the screen's name
 * appended.
 */
class ScreenTrackingAction(private val activity: Activity, private val source: ExternalSource, private val name: String) :
    (UsageTracker) -> kotlin.Unit {
    override fun invoke(tracker: UsageTracker) {
        tracker.trackScreen(activity, source.name + name)
    }
}
