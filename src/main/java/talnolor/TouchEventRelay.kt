/*
 * Forwards each MotionEvent to owner's onTouchEvent, read anew on every call.
 */
package talnolor

import kotlin.Unit
import android.view.MotionEvent

class TouchEventRelay(
    private val owner: TouchOwner,
) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        owner.onTouchEvent.invoke(event)
    }
}
