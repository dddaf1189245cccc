/*
 * Raises the tracker's started count after each activity start and reports each resume. The first
 * start after a recorded stop dispatches ON_START and clears stopped.
 */
package talnolor

import android.app.Activity
import androidx.lifecycle.Lifecycle

class ForegroundCallbacks(private val owner: ForegroundTracker): EmptyActivityLifecycleCallbacks()
{
    override fun onActivityPostStarted(activity: Activity) {
                if (++owner.startedCount == 1 && owner.stopped)
                {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    owner.stopped = false
                }
    }

    override fun onActivityPostResumed(activity: Activity) {
        owner.activityResumed()
    }
}
