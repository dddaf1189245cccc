package talnolor

import kotlin.Unit
import android.view.MotionEvent

/**
 * Forwards touch events to a kotlin lambda.
 */
class TouchEventForwarder(private val owner: TouchOwner) : (MotionEvent) -> Unit {

    /**
     * Reads the owner's current handler on every event, so replacing it takes effect immediately.
     */
    override fun invoke(event: MotionEvent) {
        owner.onTouchEvent.invoke(event)
    }
}
