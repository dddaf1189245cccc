package talnolor

import de.talnolor.ui.view.HorizontalSwipeLayout

/**
 * Swiping the option description away puts the request options back to their defaults, as its
 * reset button does.
 */
class SwipeListener(private val fragment: StationTableRequestFragment) : HorizontalSwipeLayout.OnSwipeListener {
    override fun onSwiped() {
        fragment.locationProvider.clearSelection()
    }
}
