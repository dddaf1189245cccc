package talnolor

import android.app.Activity
import de.talnolor.tracking.UsageTracker

/**
 * Reports the screen under its enum name with the page information string appended.
 */
class `ScreenTrackingAction$activity$2`(private val `$activity`: Activity, private val `$screenName`: TrackingScreen, private val `$pageInformation`: String) :
    (UsageTracker) -> kotlin.Unit {
    override fun invoke(tracker: UsageTracker) {
        tracker.trackScreen(`$activity`, `$screenName`.name + `$pageInformation`)
    }
}
