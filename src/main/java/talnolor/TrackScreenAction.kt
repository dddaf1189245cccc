/*
 * Reports the given screen name for the activity to the usage tracker when invoked.
 */
package talnolor

import android.app.Activity
import de.talnolor.tracking.UsageTracker

class TrackScreenAction(val activity: Activity, val screenName: String) :
    Function1<UsageTracker, kotlin.Unit> {
    override fun invoke(tracker: UsageTracker) {
        tracker.trackScreen(activity, screenName)
    }
}
