package talnolor

import android.graphics.Rect
import android.view.View

/**
 * Runnable that updates [lastInEpicenterRect] from the bounds of [view] when run.
 */
class EpicenterRestoreRunnable(
    private val impl: TransitionHelper,
    private val view: View,
    private val lastInEpicenterRect: Rect
) : Runnable {

    /**
     * The rect is filled in place, so whoever holds it sees the new bounds after this runs.
     */
    override fun run() {
        impl.getBoundsOnScreen(lastInEpicenterRect, view)
    }
}
