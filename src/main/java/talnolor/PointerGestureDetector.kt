package talnolor

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.facebook.react.bridge.ReactApplicationContext

/**
 * Detects a press that is held by the required number of pointers for a minimum time without
 * the pointers moving further than a distance threshold from where they started.
 */
public class PointerGestureDetector(context: ReactApplicationContext) : GestureDetectorBase<PointerGestureDetector>() {
    private val baseSlopSquared: Float
    private var slopSquared: Float
    private var lastCentroidX = 0f
    private var lastCentroidY = 0f
    private var gestureStartTime = 0L
    private var lastEventTime = 0L
    private var longPressHandler: Handler? = null
    private var activePointerCount = 0
    private var requiredPointerCount = 1
    private var longPressTimeoutMs = 500L

    init {
        C(true)
        // The slop is 10 dp in pixels, kept squared so the distance check needs no square root. At
        // density 2.0 that is 20 px, stored as 400.
        val maxDistance = context.resources.displayMetrics.density * 10f
        baseSlopSquared = maxDistance * maxDistance
        slopSquared = baseSlopSquared
    }

    override fun g(event: MotionEvent) {
        lastEventTime = SystemClock.uptimeMillis()
        super.g(event)
    }

    override fun h(minPointers: Int, maxPointers: Int) {
        this.lastEventTime = SystemClock.uptimeMillis()
        super.h(minPointers, maxPointers)
    }

    override fun u(event: MotionEvent, sourceEvent: MotionEvent) {
        if (!D(sourceEvent)) return

        // On the first event of a gesture, the start time and the starting centroid are recorded
        // and this first pointer is counted.
        if (state == 0) {
            lastEventTime = SystemClock.uptimeMillis()
            gestureStartTime = lastEventTime
            d()
            val result = computeCentroid(sourceEvent, false)
            lastCentroidX = result.first
            lastCentroidY = result.second
            activePointerCount += 1
        }

        // Adding a new pointer
        if (sourceEvent.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            activePointerCount += 1

            val result = computeCentroid(sourceEvent, false)
            lastCentroidX = result.first
            lastCentroidY = result.second

            // More pointers than required ends recognition here, and the count starts over from
            // zero.
            if (activePointerCount > requiredPointerCount) {
                m()
                activePointerCount = 0
            }
        }
        // The timer is armed only on a down event that brings the count to exactly the required
        // number. A timeout of zero calls a(false) at once, and a negative timeout arms nothing.
        if (state == 2
            && activePointerCount == requiredPointerCount
            && (sourceEvent.actionMasked == MotionEvent.ACTION_DOWN || sourceEvent.actionMasked == MotionEvent.ACTION_POINTER_DOWN)
        ) {
            longPressHandler = Handler(Looper.getMainLooper())
            if (longPressTimeoutMs > 0L) {
                longPressHandler!!.postDelayed(LongPressTask(0, this), longPressTimeoutMs)
            } else if (longPressTimeoutMs == 0L) {
                a(false)
            }
        }

        // Removing the last pointer (gesture end)
        if (sourceEvent.actionMasked == MotionEvent.ACTION_UP || sourceEvent.actionMasked == MotionEvent.ACTION_BUTTON_RELEASE) {
            activePointerCount -= 1
            // Pending timer callbacks are dropped so none can run after the last pointer has
            // lifted.
            if (longPressHandler != null) {
                longPressHandler!!.removeCallbacksAndMessages(null)
                longPressHandler = null
            }
            if (state == 4) {
                k()
            } else {
                m()
            }
        } else if (sourceEvent.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            activePointerCount -= 1

            // If less pointers are remaining than required to recognize the gesture, we abort here.
            if (activePointerCount < requiredPointerCount && state != 4) {
                m()
                activePointerCount = 0
            } else {
                // The lifting pointer is left out, so the new baseline reflects only the pointers
                // that stay down.
                val result = computeCentroid(sourceEvent, true)
                lastCentroidX = result.first
                lastCentroidY = result.second
            }
        } else {
            // For all other events, the distance between the centroid and the start position
            // decides whether the threshold is exceeded; the gesture is then cancelled if it is
            // active and failed otherwise.
            val result = computeCentroid(sourceEvent, false)
            // The baseline is reset only on the first event and when pointers are added or
            // removed, not on every move. A slow drift therefore adds up until it passes the slop.
            val dx = result.first - lastCentroidX
            val dy = result.second - lastCentroidY
            if (dx * dx + dy * dy > slopSquared) {
                if (state == 4) {
                    e()
                } else {
                    m()
                }
            }
        }
    }

    override fun x() {
        activePointerCount = 0
    }

    /**
     * Drops any pending timer callbacks so the delayed task cannot run after this point.
     */
    override fun y() {
        if (longPressHandler != null) {
            longPressHandler?.removeCallbacksAndMessages(null)
            longPressHandler = null
        }
    }

    override fun z() {
        super.z()
        longPressTimeoutMs = 500L
        // The timeout goes back to 500 ms and the slop to the density-based default.
        slopSquared = baseSlopSquared
    }

    /**
     * Computes the centroid of the pointers of [event]. When [ignorePointer] is set, the pointer
     * at the action index is left out of the average.
     */
    companion object {
        @JvmStatic
        fun computeCentroid(event: MotionEvent, ignorePointer: Boolean): Pair<Float, Float> {
            val x: Float
            val y: Float
            if (!ignorePointer) {
                // This is a plain average of all pointers. Pointers at x 100 and 300 give 200.
                x = (0 until event.pointerCount).map { event.getX(it) }.average().toFloat()
                y = (0 until event.pointerCount).map { event.getY(it) }.average().toFloat()
            } else {
                // The pointer at the action index is skipped and the divisor drops by one. With x
                // 100, 200 and 300 and index 1 lifting, this gives (100 + 300) / 2 = 200.
                // ACTION_POINTER_UP always has at least two pointers, so the divisor is at least
                // 1.
                x = (0 until event.pointerCount).fold(0f) { acc, i -> if (i != event.actionIndex) acc + event.getX(i) else acc } / (event.pointerCount - 1)
                y = (0 until event.pointerCount).fold(0f) { acc, i -> if (i != event.actionIndex) acc + event.getY(i) else acc } / (event.pointerCount - 1)
            }

            return Pair(x, y)
        }
    }
}
