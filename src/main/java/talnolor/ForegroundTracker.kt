package talnolor

import android.app.Activity
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Tracks transitions between foreground and background and offers it as a [LifecycleOwner].
 */
object ForegroundTracker : LifecycleOwner {
    /**
     * A getter, so registry is read after object initialization even though it is declared below.
     */
    override val lifecycle: Lifecycle get() = registry

    private val registry = LifecycleRegistry(this)

    private var startedCount = 0
    private var resumedCount = 0
    private var firstResume = true
    private var stopped = true

    private var handler: Handler? = null

    private val stopRunnable = StopRunnable(this)

    private val activityCallbacks = object : SimpleActivityLifecycleCallbacks() {
        override fun onActivityResumed(activity: Activity) {
            activityResumed()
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

    object Registrar {
        @JvmStatic
        fun registerCallbacks(activity: Activity, callback: LifecycleReporter.ActivityCallbacks) {
            // Registers the callback on the activity passed in.
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

    private class StopRunnable(val tracker: ForegroundTracker) : Runnable {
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
