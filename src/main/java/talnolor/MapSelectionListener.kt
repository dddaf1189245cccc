/*
 * Passes each selected location, possibly null, on to the map screen's view model and ignores the
 * request id.
 */
package talnolor

import de.talnolor.model.Location

class MapSelectionListener(private val mapScreen: MainMapScreen) : LocationSelectionHandler {
    override fun onItemSelected(
        item: Location?,
        requestId: Int
    ) {
        mapScreen.mapViewModel.select(item, true)
    }
}
