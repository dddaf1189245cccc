/*
 * Passes the wheel delta and true to the ScrollHandler taken from scrollable, reporting that
 * scrolling stopped.
 */
package talnolor

class WheelScrollStoppedJob(@JvmField val scrollable: androidx.compose.foundation.gestures.k, @JvmField val wheelDelta: Long) {
    suspend fun run() {
        val scrollHandler: ScrollHandler = scrollable.D
        scrollHandler.onScrollStopped(wheelDelta, true)
    }
}
