/*
 * Observer that collapses the map screen's flyout each time it fires, and does nothing when there
 * is no flyout.
 */
package talnolor

import de.talnolor.maps.flyout.Flyout
import de.talnolor.slidinguppanel.SlidingUpPanelLayout
import haf.MapFragment as MapScreenFragment

class FlyoutStateObserver(val viewModel: MapScreenFragment) :
    ValueObserver<Unit> {
    override fun onChanged(unit: Unit) {
        val flyout: Flyout? = viewModel.flyout
        if (flyout == null) {
            return
        }
        // With no pending state, the panel collapses at once; otherwise only the pending state is
        // replaced with COLLAPSED.
        if (flyout.pendingState == null) {
            val state: SlidingUpPanelLayout.PanelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            flyout.slidingPanel.setPanelState(state)
            return
        }
        flyout.pendingState = Flyout.State.COLLAPSED
    }
}
