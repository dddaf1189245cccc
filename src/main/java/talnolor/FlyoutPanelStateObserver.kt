/*
 * On each change, expands the fragment's flyout if there is one: through its sliding panel when
 * panelState is null, otherwise by setting panelState.
 */
package talnolor

import de.talnolor.maps.flyout.Flyout
import de.talnolor.slidinguppanel.SlidingUpPanelLayout

class FlyoutPanelStateObserver(private val viewModel: MapFragment) : ValueObserver<Unit> {

	override fun onChanged(p0: Unit) {
		viewModel.flyout?.apply {
			if (panelState == null){
				slidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
			} else {
				panelState = Flyout.ExpansionState.EXPANDED
			}
		}
	}

}
