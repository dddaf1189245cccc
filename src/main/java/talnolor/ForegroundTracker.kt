package talnolor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment

/**
 * Tracks transitions between foreground and background and offers it as a [LifecycleOwner].
 */
object ForegroundTracker : LifecycleOwner {
    /**
     * A getter, so registry is read after object initialization even though it is declared below.
     */
    override val lifecycle: Lifecycle get() = registry

    internal val registry = LifecycleRegistry(this)

    internal var startedCount = 0
    internal var resumedCount = 0
    private var firstResume = true
    internal var stopped = true

    /**
     * Whether the last started activity stopping sends ON_STOP; tracking is on unless turned off.
     */
    @Volatile
    var enabled = true

    internal var handler: Handler? = null

    internal val stopRunnable = StopRunnable(this)

    /**
     * Below API 29 the activities' report fragment tells the tracker of their start and resume.
     */
    internal val activityCallbacks = object : ReportFragment.ActivityInitializationListener {
        override fun onCreate() {}

        override fun onStart() {
            activityStarted()
        }

        override fun onResume() {
            activityResumed()
        }
    }

    /**
     * Starts tracking the application's activities; the tracker is CREATED from here on.
     */
    @JvmStatic
    fun attach(context: Context) {
        if (handler != null) return
        handler = Handler(Looper.getMainLooper())
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val app = context.applicationContext as Application
        app.registerActivityLifecycleCallbacks(AppLifecycleObserver(this))
    }

    /**
     * The first activity started after a stop sends ON_START.
     */
    fun activityStarted() {
        startedCount += 1
        if (startedCount == 1 && stopped) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            stopped = false
        }
    }

    /**
     * Only the first resume that brings the count to 1 matters. Initially it emits ON_RESUME;
     * afterwards it cancels a pending stop instead.
     */
    fun activityResumed() {
        resumedCount += 1
        if (resumedCount == 1) {
            if (firstResume) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                firstResume = false
            } else {
                // the pending stopRunnable is no longer wanted
                handler!!.removeCallbacks(stopRunnable)
            }
        }
    }

    object ActivityCallbacks {
        @JvmStatic
        fun registerCallbacks(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
            // Registers the callback on the activity passed in.
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

    internal class StopRunnable(val tracker: ForegroundTracker) : Runnable {
        override fun run() {
            // Does nothing if stopped is false when the runnable runs. Otherwise it emits ON_PAUSE
            // before ON_STOP and resets firstResume, so the next resume emits ON_RESUME again.
            if (tracker.stopped) {
                tracker.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                tracker.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                tracker.firstResume = true
            }
        }
    }
}
