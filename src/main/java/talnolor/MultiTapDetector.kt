/*
 * Counts taps from touch events. It calls onActiveChanged(false) once requiredTaps releases occur
 * with at least requiredPointerCount pointers seen. If movement passes any configured limit, it
 * calls cancelGesture. Each event updates a tracked position whose offset survives pointer down
 * and up changes, checks the deltas, and then acts on state. State 0 arms the tap timeout. State 2
 * re-arms the timeout on a down; on a release it counts the tap and either reports or waits
 * tapIntervalMillis. One main-looper Handler carries the single pending timeoutRunnable, which
 * cancelPendingTimeout and resetTapState clear.
 */
package talnolor

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent

class MultiTapDetector : TouchGestureHandler<MultiTapDetector>() {

    var startX = 0f
    var startY = 0f
    var offsetX = 0f
    var offsetY = 0f
    var currentX = 0f
    var currentY = 0f
    var handler: Handler? = null
    var tapCount = 0
    /**
     * Float.MIN_VALUE is the smallest positive float and serves as the unset marker. Any limit
     * left at this value is skipped in onTouchEvent.
     */
    var maxDeltaX = Float.MIN_VALUE
    var maxDeltaY = Float.MIN_VALUE
    var maxDistanceSquared = Float.MIN_VALUE
    /**
     * Wait after a down before timeoutRunnable runs. tapIntervalMillis is the wait between a
     * counted release and the next tap.
     */
    var tapTimeoutMillis = 500L
    var tapIntervalMillis = 200L
    var requiredTaps: Int = 1
    var requiredPointerCount: Int = 1

    var maxPointerCount: Int = 1

    /**
     * One runnable is reused for every postDelayed, so removing the handler's callbacks drops
     * whichever timeout is pending.
     */
    val timeoutRunnable: MultiTapTimeoutRunnable = MultiTapTimeoutRunnable(this)

    init {
        setEnabled(true)
    }

    override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        refresh()
    }

    override fun cancelPendingTimeout() {
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onTouchEvent(event: MotionEvent, sourceEvent: MotionEvent) {
        if (!isTrackedEvent(sourceEvent)) {
            return
        }
        val actionMasked = sourceEvent.actionMasked
        if (state == 0) {
            offsetX = 0f
            offsetY = 0f
            startX = PointerUtils.getLastPointerX(sourceEvent, true)
            startY = PointerUtils.getLastPointerY(sourceEvent, true)
        }
        if (actionMasked == MotionEvent.ACTION_POINTER_DOWN ||
            actionMasked == MotionEvent.ACTION_POINTER_UP
        ) {
            // When a finger is added or lifted, the tracked pointer changes. The distance moved so
            // far is banked into the offset, and start is reset to the new position. Example:
            // start 10, current 40, then a pointer-down at 100 gives offset 30, with start and
            // current at 100. Moving to 110 then gives deltaX 110-100+30 = 40.
            offsetX += currentX - startX
            offsetY += currentY - startY
            currentX = PointerUtils.getLastPointerX(sourceEvent, true)
            startX = currentX
            currentY = PointerUtils.getLastPointerY(sourceEvent, true)
            startY = currentY
        } else {
            currentX = PointerUtils.getLastPointerX(sourceEvent, true)
            currentY = PointerUtils.getLastPointerY(sourceEvent, true)
        }
        val pointerCount = sourceEvent.pointerCount
        if (maxPointerCount < pointerCount) {
            maxPointerCount = pointerCount
        }
        val deltaX = currentX - startX + offsetX
        // The limits are checked only when set. Passing any of them falls through to cancelGesture
        // at the end.
        if (maxDeltaX == Float.MIN_VALUE || !(kotlin.math.abs(deltaX) > maxDeltaX)) {
            val deltaY = currentY - startY + offsetY
            if (maxDeltaY == Float.MIN_VALUE || !(kotlin.math.abs(deltaY) > maxDeltaY)) {
                val totalDistanceSquared = deltaX * deltaX + deltaY * deltaY
                if (maxDistanceSquared == Float.MIN_VALUE || !(totalDistanceSquared > maxDistanceSquared)) {
                    if (state == 0) {
                        if (actionMasked == MotionEvent.ACTION_DOWN ||
                            actionMasked == MotionEvent.ACTION_BUTTON_PRESS
                        ) {
                            finishGesture()
                        }
                        scheduleTimeout()
                        return
                    }
                    if (state == 2) {
                        if (actionMasked == MotionEvent.ACTION_DOWN ||
                            actionMasked == MotionEvent.ACTION_BUTTON_PRESS
                        ) {
                            scheduleTimeout()
                            return
                        }
                        if (actionMasked != MotionEvent.ACTION_UP &&
                            actionMasked != MotionEvent.ACTION_BUTTON_RELEASE
                        ) {
                            return
                        }
                        handler?.removeCallbacksAndMessages(null)
                            ?: run { handler = Handler(Looper.getMainLooper()) }
                        tapCount++
                        if (tapCount == requiredTaps && maxPointerCount >= requiredPointerCount) {
                            onActiveChanged(false)
                        } else {
                            handler!!.postDelayed(timeoutRunnable, tapIntervalMillis)
                        }
                        return
                    }
                    return
                }
            }
        }
        cancelGesture()
    }

    override fun resetTapState() {
        tapCount = 0
        maxPointerCount = 0
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Restores the default limits and timings. tapCount and maxPointerCount are reset by
     * resetTapState instead.
     */
    override fun resetSettings() {
        super.resetSettings()
        maxDeltaX = Float.MIN_VALUE
        maxDeltaY = Float.MIN_VALUE
        maxDistanceSquared = Float.MIN_VALUE
        tapTimeoutMillis = 500L
        tapIntervalMillis = 200L
        requiredTaps = 1
        requiredPointerCount = 1
    }

    fun scheduleTimeout() {
        handler?.removeCallbacksAndMessages(null)
            ?: run { handler = Handler(Looper.getMainLooper()) }
        handler!!.postDelayed(timeoutRunnable, tapTimeoutMillis)
    }
}
