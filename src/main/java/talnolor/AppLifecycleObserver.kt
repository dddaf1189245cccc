/*
 * Turns activity callbacks into process-wide lifecycle events by keeping counts on a shared
 * ForegroundTracker. On each activity creation it attaches a ForegroundCallbacks, which raises the
 * counts, while this class lowers them on pause and stop. When the last resumed activity pauses,
 * stopRunnable is posted after 700 ms. When the last started activity stops, ON_STOP is dispatched
 * if the tracker is enabled.
 */
package talnolor

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ReportFragment

class AppLifecycleObserver(private val owner: ForegroundTracker) : EmptyActivityLifecycleCallbacks()
{
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
    {
        // Below API 29 the report fragment gets the process listener
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        {
            (activity.fragmentManager
                .findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") as ReportFragment)
                .setProcessListener(owner.activityCallbacks)
        }
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?)
    {
        ForegroundTracker.ActivityCallbacks.registerCallbacks(activity, ForegroundCallbacks(owner))
    }

    override fun onActivityPaused(activity: Activity)
    {
        if (--owner.resumedCount == 0)
        {
            // The handler must already be set, or !! throws here.
            owner.handler!!.postDelayed(owner.stopRunnable, 700)
        }
    }

    override fun onActivityStopped(activity: Activity)
    {
        if (--owner.startedCount == 0 && owner.enabled)
        {
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            // Setting stopped lets the next first start dispatch ON_START.
            owner.stopped = true
        }
    }
}
