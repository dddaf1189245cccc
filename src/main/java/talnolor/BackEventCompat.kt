package talnolor

import android.window.BackEvent

/**
 * Copies the values out of a platform BackEvent so callers can read them without touching
 * BackEvent directly.
 */
internal class BackEventCompat {
    /** Horizontal position of the current touch point. */
    val touchX: Float

    /** Vertical position of the current touch point. */
    val touchY: Float

    /** Value of the animation progress. */
    val progress: Float

    /** Indicates which edge the gesture started from. */
    val swipeEdge: Int

    /** Creates a new [BackEventCompat] instance from a [BackEvent] instance. */
    constructor(backEvent: BackEvent) {
        // All fields are read once here; later changes to the source event are not reflected.
        touchX = BackEventAccessor.getTouchX(backEvent)
        touchY = BackEventAccessor.getTouchY(backEvent)
        progress = BackEventAccessor.getProgress(backEvent)
        swipeEdge = BackEventAccessor.getSwipeEdge(backEvent)
    }

    override fun toString(): String {
        return "BackEventCompat{" +
                "touchX=" +
                touchX +
                ", touchY=" +
                touchY +
                ", progress=" +
                progress +
                ", swipeEdge=" +
                swipeEdge +
                '}'
    }
}
