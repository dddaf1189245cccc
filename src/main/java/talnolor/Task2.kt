/*
 * Recognizes a fast swipe in allowed directions with a set pointer count. The first handled event
 * starts a velocity tracker and posts a timeout task 800 ms later on the main looper. Later events
 * feed the tracker, and a swipe is accepted once speed, direction and pointer count all fit;
 * otherwise the gesture fails on release. Cancel and reset remove the pending timeout.
 */
package talnolor

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.VelocityTracker

internal class Task2 : GestureDetectorBase<Task2>() {

    companion object {
        /**
         * Cosines of half the cone widths: 30° cones for straight directions, 60° for diagonals.
         */
        @JvmField
        val COS_15_DEGREES = Math.cos(Math.toRadians(30.0 / 2.0))
        @JvmField
        val COS_30_DEGREES = Math.cos(Math.toRadians(60.0 / 2.0))

        /**
         * Direction codes are bit sets (1 right, 2 left, 4 up, 8 down; 5, 6, 9, 10 their
         * combinations), and every bit must be in allowedDirections, so 5 needs both right and up.
         * The velocity's dot product with the direction vector is then compared against the
         * cosine.
         */
        private fun isDirectionMatch(config : Task2, velocityVector: Vector2D, direction: Int, cosDirectionAngle : Double): Boolean
        {
            if ((config.allowedDirections and direction) != direction)
                return false
            return velocityVector.dot(when(direction) {
                1 -> Vector2D.RIGHT
                2 -> Vector2D.LEFT
                4 -> Vector2D.UP
                5 -> Vector2D.RIGHT_UP
                6 -> Vector2D.LEFT_UP
                8 -> Vector2D.DOWN
                9 -> Vector2D.RIGHT_DOWN
                10 -> Vector2D.LEFT_DOWN
                else -> Vector2D.ZERO
            }) > cosDirectionAngle
        }
    }

    // sensibility level configuration
    var requiredPointers = 1
    /**
     * Default 1 allows only rightward swipes; resetConfig restores it.
     */
    var allowedDirections = 1
    // Absolute speed limit
    private val minSpeed = 2000L
    // delay after which the timeout task runs
    private val holdDelay = 800L
    private var handler : Handler? = null
    private var velocityTracker: VelocityTracker? = null
    private var maxPointers = 0
    private val timeoutTask = EventDispatchRunnable(1, this)

    override fun onCancel() {
        handler?.removeCallbacksAndMessages(null)
    }

    private fun detectSwipe(e: MotionEvent) : Boolean {
        // Moves the event to raw screen coordinates for the tracker and back afterwards, so the
        // caller sees the event unchanged.
        val dx = e.rawX - e.x
        val dy = e.rawY - e.y
        e.offsetLocation(dx, dy)
        velocityTracker!!.addMovement(e)
        e.offsetLocation(-dx, -dy)

        val speed = velocityTracker!!.run {
            // Units of 1000 give velocity in pixels per second, the unit minSpeed is compared in.
            computeCurrentVelocity(1000)
            Vector2D(xVelocity.toDouble(), yVelocity.toDouble())
        }
        val alignedAxially = arrayOf(2, 1, 4, 8)
            .map { isDirectionMatch(this, speed, it, COS_15_DEGREES) }
            .contains(true)
        val alignedDiagonally = arrayOf(5, 9, 6, 10)
            .map { isDirectionMatch(this, speed, it, COS_30_DEGREES) }
            .contains(true)
        val isAligned = alignedAxially or alignedDiagonally
        val isFastEnough = speed.magnitude > minSpeed
        // The highest pointer count seen must equal requiredPointers exactly; a gesture that ever
        // had an extra finger can't match.
        if (maxPointers == requiredPointers && isAligned && isFastEnough)
        {
            // stop checking
            handler!!.removeCallbacksAndMessages(null)
            activate(false)
            return true
        }
        return false
    }

    override fun activate(wasRecognized: Boolean) {
        super.activate(wasRecognized)
        end()
    }

    override fun onHandle(event: MotionEvent, sourceEvent: MotionEvent) {
        if (!shouldHandle(sourceEvent)) return

        // oldState is read before begin(), so the first event only starts tracking and isn't fed
        // to detectSwipe in this call.
        val oldState = state
        when(oldState)
        {
            0 -> {
                velocityTracker = VelocityTracker.obtain()
                begin()
                maxPointers = 1
                // schedule the timeout task
                if (handler == null)
                    handler = Handler(Looper.getMainLooper())
                else
                    handler!!.removeCallbacksAndMessages(null)
                handler!!.postDelayed(timeoutTask, holdDelay)
            }
        }
        if (oldState == 2) {
            detectSwipe(sourceEvent)
            // The pointer count is updated after detectSwipe, so a new finger first counts at the
            // next event.
            if (sourceEvent.pointerCount > maxPointers)
                maxPointers = sourceEvent.pointerCount
            if ((sourceEvent.actionMasked == MotionEvent.ACTION_UP) && !detectSwipe(sourceEvent))
                fail() // no swipe detected on release
        }
    }

    override fun onReset() {
        velocityTracker?.recycle()
        velocityTracker = null
        handler?.removeCallbacksAndMessages(null)
    }

    override fun resetConfig() {
        super.resetConfig()
        requiredPointers = 1
        allowedDirections = 1
    }
}
