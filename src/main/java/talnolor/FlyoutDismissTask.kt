/*
 * Decides how the map flyout reacts to a dismiss request and reports the outcome as a Boolean. It
 * returns false when there is no flyout with a marker, when the flyout is closed, or when the
 * flyout's content equals the view model's shown flyout content. Otherwise it returns true, after
 * dismissing the flyout through the view model or collapsing its sliding panel.
 */
package talnolor

import de.talnolor.maps.flyout.Flyout
import de.talnolor.slidinguppanel.SlidingUpPanelLayout

class FlyoutDismissTask(@JvmField val mapScreen: MapFragment) : Task {
    override fun run(): Boolean {
        val flyout = mapScreen.flyout
        if (flyout == null || flyout.getMarker() == null) {
            return false
        }
        // Pending content comes before current content, so a flyout that is changing is compared
        // by the content it is about to show.
        val flyoutPoi = if (flyout.pendingContent !== null) flyout.pendingContent else flyout.content
        val flyoutPoi2: FlyoutPoi? = mapScreen.mapViewModel.shownFlyoutPoi
        if (flyoutPoi == flyoutPoi2?.content || flyout.getState() == Flyout.State.CLOSED) {
            return false
        }
        // Either dismiss the flyout or collapse its panel, depending on the current state
        when (flyout.getState().ordinal) {
            1 -> {
                mapScreen.mapViewModel.dismissFlyout()
                return true
            }
            3 -> {
                // With sliding disabled, the flyout is dismissed through the view model instead of
                // collapsing its panel.
                if (!flyout.slidingPanel.slidingEnabled) {
                    mapScreen.mapViewModel.dismissFlyout()
                    return true
                }
                // If no state change is pending, the panel is collapsed at once; otherwise the
                // collapse replaces the pending state and happens later.
                if (flyout.pendingState == null) {
                    flyout.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                    return true
                }
                flyout.pendingState = Flyout.State.COLLAPSED
                return true
            }
            else -> {}
        }
        return true
    }
}
