/*
 * Shows each selected marker on the map. A primary marker opens its flyout and passes a zoom only
 * when highlighted. Any other marker updates the map selection only if highlighted, then loses its
 * highlight.
 */
package talnolor

import androidx.lifecycle.Observer

/**
 * Observer of selected locations.
 *
 * Shows the selection on the map.
 */
internal class SelectionChangeListener(
    private val viewModel: MapFragment
) : Observer<LocationMarker> {
    
    override fun onChanged(location: LocationMarker) {
        with(viewModel) {
            val isPrimary = location.isPrimary
            val zoom = location.zoom
            val lat = location.location
            val params = location.locationParams

            if (isPrimary) {
                val zoomLevel = if (location.isHighlighted) zoom else null
                showFlyout(lat, params, true, zoomLevel)
            } else {
                if (location.isHighlighted) {
                    mapViewModel.updateSelection(lat, zoom, location.isClickable)
                }
                // With the flag cleared, a later delivery of this same marker does not update the
                // selection again.
                location.isHighlighted = false
            }
        }
    }
}
