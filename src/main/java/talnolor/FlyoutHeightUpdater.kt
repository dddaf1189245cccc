/*
 * Turns each emitted flyout height in pixels into the map view model's bottom padding.
 */
package talnolor

import de.talnolor.maps.flyout.Flyout
import de.talnolor.utils.Dimension
import kotlinx.coroutines.flow.FlowCollector

class FlyoutHeightUpdater(private val mapFragment: MapFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Map-Padding nur setzen, wenn das Flyout nicht EXPANDED ist
        if (mapFragment.flyout?.state != Flyout.State.EXPANDED) {
            // While the flyout is expanded, the padding keeps its last value. A null flyout counts
            // as not expanded.
            mapFragment.mapViewModel.mapPaddingBottom = Dimension.FromPx(value)
        }
    }
}
