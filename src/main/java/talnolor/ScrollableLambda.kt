/*
 * Layout callback that stores each new set of coordinates in the scrollable's visibility state.
 * When a check is pending and focused bounds exist but aren't fully visible, it starts a scroll.
 */
package talnolor

import androidx.compose.foundation.gestures.k

class ScrollableLambda(
    val scrollable: k
) : (CoordinateSpace) -> Unit {
    override fun invoke(coordinates: CoordinateSpace) {
        val state: ContentVisibilityState = this.scrollable.F
        state.coordinates = coordinates
        if (state.pendingVisibilityCheck) {
            val bounds: ScoreValues? = state.focusedBounds()
            bounds?.let {
                if (!state.isFullyVisible(it, state.viewportSize)) {
                    state.trackingFocus = true
                    state.startScroll()
                }
            }
        }
        // Cleared on every call, even without focused bounds, so each request is checked on one
        // layout only.
        state.pendingVisibilityCheck = false
    }
}
