/*
 * Feeds touch events into a velocity tracker that is obtained lazily. When a gesture ends or is
 * cancelled, it stores the velocity and recycles the tracker, so the next gesture starts with a
 * fresh one.
 */
package talnolor

import android.view.MotionEvent
import android.view.VelocityTracker

class VelocityTrackerHelper {
    private var tracker: VelocityTracker? = null
    var xVelocity = 0f
    var yVelocity = 0f

    fun addMotionEvent(ev: MotionEvent) {
        val tracker = tracker ?: VelocityTracker.obtain().also { tracker = it }
        tracker.addMovement(ev)
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // A unit of 1 gives velocity in pixels per millisecond.
                tracker.computeCurrentVelocity(1) // 1ms
                xVelocity = tracker.xVelocity
                yVelocity = tracker.yVelocity
                tracker.recycle()
                this.tracker = null
            }
        }
    }
}
