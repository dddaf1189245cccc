/*
 * Keeps a popup's on-screen position in step by polling once per frame for as long as the given
 * scope stays active.
 */
package talnolor

import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.window.PopupLayout
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class PopupLayoutUpdater(private val layout: PopupLayout) {

    // Once per frame, checks whether the popup moved on screen and updates it if so.
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // When an infinite-animation policy is present, the frame wait runs through
            // onInfiniteOperation, so that policy decides how this endless loop is handled.
            val policy = coroutineContext[InfiniteAnimationPolicy]
            if (policy == null) {
                coroutineContext.monotonicFrameClock.withFrameNanos(FrameTimeCallback.instance)
            } else {
                policy.onInfiniteOperation {
                    coroutineContext.monotonicFrameClock.withFrameNanos(FrameTimeCallback.instance)
                }
            }
            val location = layout.y
            // The old coordinates are copied out first because getLocationOnScreen writes into the
            // same array; k runs only when either coordinate changed.
            val oldX = location[0]
            val oldY = location[1]
            layout.j.getLocationOnScreen(location)
            if (oldX != location[0] || oldY != location[1]) {
                layout.k()
            }
        }
    }
}
