package haf

import kotlinx.coroutines.flow.MutableStateFlow
import talnolor.FlyoutContent
import talnolor.FlyoutState

/**
 * A flyout the map screen is asked to show: what it shows, whether it opens animated, how far it
 * is open (starting at [initialState], changed as the user drags it) and the zoom level the map
 * takes for it (null keeps the current zoom).
 */
class FlyoutRequest(
    val content: FlyoutContent,
    val animate: Boolean = true,
    initialState: FlyoutState = FlyoutState.COLLAPSED,
    val zoomLevel: Float? = null
) {
    val state = MutableStateFlow(initialState)
}
