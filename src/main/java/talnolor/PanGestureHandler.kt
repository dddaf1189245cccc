/*
 * Recognises a pan by following the last pointer through handleTouch, adding up translation across
 * pointer-count changes and tracking velocity with a VelocityTracker. On an event in state 0 with
 * at least minPointers pointers, it anchors the start, clears offsets and velocities, calls
 * begin() and may schedule longPressTask on the main looper. In state 2, each event checks
 * translation and velocity against the fail ranges and activation thresholds, then calls fail() or
 * finish(false). Up events call end() from state 4 and fail() otherwise. reset() drops pending
 * callbacks and recycles the tracker, and resetThresholds() restores the limits.
 */
package talnolor

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import com.facebook.react.bridge.ReactApplicationContext

/**
 * Pan gesture handler that tracks touches over a view or child views.
 * Pan gesture typically begins when the user touches the view and
 * moves the finger or pointer over the screen. It ends when the
 * user lifts the finger or cancels the gesture.
 */
class PanGestureHandler(context: ReactApplicationContext?) : GestureDetectorBase<PanGestureHandler?>() {
    /**
     * Anchor of the current pointer segment; the live translation is offset plus current minus
     * start.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * Translation carried over from earlier segments, folded in each time a pointer goes down or
     * up.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    private var currentX = 0f
    private var currentY = 0f

    /**
     * Square of the platform's scaled touch slop, so it can be compared with squared distances
     * without a square root.
     */
    private val touchSlopSquared: Float

    /**
     * Horizontal velocity in px/s
     *
     * Can be used to access current horizontal velocity from outside of the handler
     */
    var velocityX = 0f
        private set

    /**
     * Vertical velocity in px/s
     *
     * Can be used to access current vertical velocity from outside of the handler
     */
    var velocityY = 0f
        private set
    private var velocityTracker: VelocityTracker? = null
    private var useRawPosition = false
    private var longPressTimeout: Long = 0
    private var longPressHandler: Handler? = null
    /**
     * Unset limits hold exactly Float.MIN_VALUE or Float.MAX_VALUE, and handleTouch skips any
     * check whose limit equals its sentinel. A real limit set to that exact value therefore acts
     * as unset.
     */
    private var minMoveSquared = Float.Companion.MIN_VALUE
    private var maxOffsetX = Float.Companion.MAX_VALUE
    private var minOffsetX = Float.Companion.MIN_VALUE
    private var minDeltaX = Float.Companion.MIN_VALUE
    private var maxDeltaX = Float.Companion.MAX_VALUE
    private var maxOffsetY = Float.Companion.MAX_VALUE
    private var minOffsetY = Float.Companion.MIN_VALUE
    private var minDeltaY = Float.Companion.MIN_VALUE
    private var maxDeltaY = Float.Companion.MAX_VALUE
    private var maxVelocityX = Float.Companion.MAX_VALUE
    private var maxVelocityY = Float.Companion.MAX_VALUE
    /**
     * MAX_VALUE turns the speed threshold off; otherwise the squared speed in (px/s)² is compared
     * against it.
     */
    private var minSpeedSquared = Float.Companion.MAX_VALUE
    /**
     * At least minPointers are needed to start, and going above maxPointers cancels or fails the
     * gesture.
     */
    private var minPointers = 1
    private var maxPointers = 10
    private val longPressTask = LongPressTask(this)
    /**
     * Replaced on stylus events and returned to GestureEventState(0) by reset().
     */
    private var gestureEvent: GestureEventState = GestureEventState(0)
    /**
     * Makes the current point the new start, so any later translation is measured from here.
     */
    override fun saveAnchor() {
        startX = currentX
        startY = currentY
    }

    /**
     * Outside state 4, the anchor moves to the current point before the base class finishes.
     */
    override fun finish(forceFinish: Boolean) {
        if (state != 4) {
            saveAnchor()
        }
        super.finish(forceFinish)
    }

    override fun cancelLongPress() {
        if (longPressHandler != null) {
            longPressHandler!!.removeCallbacksAndMessages(null)
        }
    }

    override fun handleTouch(event: MotionEvent, sourceEvent: MotionEvent) {
        if (!isEventSupported(sourceEvent)) {
            return
        }
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            gestureEvent = GestureEventState.fromEvent(event)
        }
        val oldState = state
        when (sourceEvent.actionMasked) {
            // Example: startX 100 and currentX 130 when a second finger lands. offsetX grows by
            // 30, currentX jumps to the new last pointer, say 200, and startX becomes 200. The
            // translation stays 30 until the fingers move.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                offsetX += currentX - startX
                offsetY += currentY - startY
                currentX = PointerUtils.getLastPointerX(sourceEvent, useRawPosition)
                currentY = PointerUtils.getLastPointerY(sourceEvent, useRawPosition)
                // offsetX calculation relies on the initial startX value, so we need to update it
                // whenever the pointer count changes
                startX = currentX
                startY = currentY
            }

            else -> {
                currentX = PointerUtils.getLastPointerX(sourceEvent, useRawPosition)
                currentY = PointerUtils.getLastPointerY(sourceEvent, useRawPosition)
            }
        }
        // Initialization runs only on an event seen in state 0. The tracker obtained here is
        // recycled in reset().
        if (oldState == 0 && sourceEvent.pointerCount >= minPointers) {
            // We can initialize pan gesture handler
            saveAnchor()
            offsetX = 0f
            offsetY = 0f
            velocityX = 0f
            velocityY = 0f
            velocityTracker = VelocityTracker.obtain()
            VelocityHelper.addMovement(velocityTracker, sourceEvent)
            begin()
            // The default timeout of 0 schedules nothing. The Handler is made lazily on the main
            // looper and reused.
            if (longPressTimeout > 0) {
                if (longPressHandler == null) {
                    longPressHandler = Handler(Looper.getMainLooper())
                }
                longPressHandler!!.postDelayed(longPressTask, longPressTimeout)
            }
        } else if (velocityTracker != null) {
            VelocityHelper.addMovement(velocityTracker, sourceEvent)
            // The 1000 unit makes velocityX and velocityY come out in pixels per second.
            velocityTracker!!.computeCurrentVelocity(1000)
            velocityX = velocityTracker!!.xVelocity
            velocityY = velocityTracker!!.yVelocity
        }
        // These checks use oldState from before begin(), so an up on the very first event fails.
        when (sourceEvent.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_BUTTON_RELEASE -> {
                if (oldState == 4) {
                    end()
                } else {
                    fail()
                }
                return
            }

            // Exceeding maxPointers cancels from state 4 and fails from any other state.
            MotionEvent.ACTION_POINTER_DOWN ->
                if (sourceEvent.pointerCount > maxPointers) {
                    if (oldState == 4) {
                        cancel()
                    } else {
                        fail()
                    }
                    return
                }

            // Dropping below minPointers fails only from state 4; in other states the event goes
            // on to the threshold checks.
            MotionEvent.ACTION_POINTER_UP -> if (oldState == 4 && sourceEvent.pointerCount < minPointers) {
                fail()
                return
            }
        }
        // Thresholds are checked only in state 2, against the translation summed over all
        // segments.
        if (oldState == 2) {
            // Example: offsetX 30, startX 200 and currentX 220 give translationX 30 + 20 = 50.
            val translationX = offsetX + (currentX - startX)
            val translationY = offsetY + (currentY - startY)
            val dist2 = translationX * translationX + translationY * translationY
            // With a long-press timeout set, moving past touch slop removes the pending task and
            // fails the gesture.
            if (longPressTimeout > 0 && dist2 > touchSlopSquared) {
                if (longPressHandler != null) {
                    longPressHandler!!.removeCallbacksAndMessages(null)
                }
                fail()
            } else if (minDeltaX != Float.Companion.MIN_VALUE && translationX < minDeltaX || maxDeltaX != Float.Companion.MAX_VALUE && translationX > maxDeltaX || minDeltaY != Float.Companion.MIN_VALUE && translationY < minDeltaY || maxDeltaY != Float.Companion.MAX_VALUE && translationY > maxDeltaY) {
                // Leaving an allowed range fails the gesture
                fail()
            } else if (maxOffsetX != Float.Companion.MAX_VALUE && translationX < maxOffsetX || minOffsetX != Float.Companion.MIN_VALUE && translationX > minOffsetX || maxOffsetY != Float.Companion.MAX_VALUE && translationY < maxOffsetY || minOffsetY != Float.Companion.MIN_VALUE && translationY > minOffsetY || minMoveSquared != Float.Companion.MAX_VALUE && dist2 >= minMoveSquared || maxVelocityX != Float.Companion.MAX_VALUE && (maxVelocityX < 0 && velocityX <= maxVelocityX || 0f <= maxVelocityX && maxVelocityX <= velocityX) || maxVelocityY != Float.Companion.MAX_VALUE && (maxVelocityY < 0 && velocityY <= maxVelocityY || 0f <= maxVelocityY && maxVelocityY <= velocityY) || minSpeedSquared != Float.Companion.MAX_VALUE && velocityX * velocityX + velocityY * velocityY >= minSpeedSquared) {
                // Reaching an activation threshold activates the gesture
                finish(false)
            }
        }
    }

    /**
     * Setting the tracker to null stops velocity updates in handleTouch until the next
     * initialization obtains a new one.
     */
    override fun reset() {
        if (longPressHandler != null) {
            longPressHandler!!.removeCallbacksAndMessages(null)
        }
        if (velocityTracker != null) {
            velocityTracker!!.recycle()
            velocityTracker = null
        }
        gestureEvent = GestureEventState(0)
    }

    /**
     * minMoveSquared goes back to touch slop rather than a sentinel, so by default moving beyond
     * the slop in state 2 activates the pan.
     */
    override fun resetThresholds() {
        super.resetThresholds()
        minDeltaX = Float.Companion.MIN_VALUE
        maxDeltaX = Float.Companion.MAX_VALUE
        maxOffsetX = Float.Companion.MAX_VALUE
        minOffsetX = Float.Companion.MIN_VALUE
        minDeltaY = Float.Companion.MIN_VALUE
        maxDeltaY = Float.Companion.MAX_VALUE
        maxOffsetY = Float.Companion.MAX_VALUE
        minOffsetY = Float.Companion.MIN_VALUE
        minMoveSquared = touchSlopSquared
        maxVelocityX = Float.Companion.MAX_VALUE
        minSpeedSquared = Float.Companion.MAX_VALUE
        maxVelocityY = Float.Companion.MAX_VALUE
        minPointers = 1
        maxPointers = 10
        longPressTimeout = 0
        useRawPosition = false
    }

    object VelocityHelper {
        @JvmStatic
        fun addMovement(tracker: VelocityTracker?, event: MotionEvent) {
            // Example: local x 50 with rawX 150 gives xOffset 100, so the tracker records x 150 in
            // screen coordinates.
            val xOffset = event.rawX - event.x
            val yOffset = event.rawY - event.y

            // Directly modifying event we receive results in it being changed and it makes it weird when
            // used later to determine proper coords of that event so here we make sure we bring
            // back its default values
            event.offsetLocation(xOffset, yOffset)
            // Both callers pass a tracker that is non-null here: one was just obtained, and the
            // other was checked first.
            tracker!!.addMovement(event)
            event.offsetLocation(-xOffset, -yOffset)
        }
    }

    /**
     * context!! throws when no context is given. minMoveSquared starts at the slop so movement
     * activates without calling resetThresholds().
     */
    init {
        val configuration = ViewConfiguration.get(context!!)
        touchSlopSquared = (configuration.scaledTouchSlop * configuration.scaledTouchSlop).toFloat()
        minMoveSquared = touchSlopSquared
    }
}
