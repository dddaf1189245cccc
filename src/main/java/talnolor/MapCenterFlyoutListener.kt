package talnolor

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.flyout.FlyoutProvider

/**
 * Flyout state observer that pans the map to have a location marker centered above a flyout.
 */
class MapCenterFlyoutListener(
    private val viewScreen: ViewGroup,
    private val mapViewModel: MapViewModel,
    private val mapComponent: MapComponent
) : Flyout.ListenerAdapter() {

    /**
     * Detect whether the flyout has changed and centering the map above the flyout should be
     * allowed.
     */
    var allowCentering = false

    /**
     * Taken at construction (and handed over again by the screen); a flyout showing this same
     * content never triggers centering.
     */
    var selectedLocation: FlyoutContent? =
        mapViewModel.flyoutRequest.value?.content

    override fun onProviderShown(
        flyout: Flyout,
        provider: FlyoutProvider
    ) {
        // Train flyouts never move the map; any other provider arms one centering pass.
        allowCentering = provider !is TrainFlyoutViewProvider
    }

    override fun onFlyoutMoved(
        flyout: Flyout,
        state: Flyout.FlyoutState,
        bottomPadding: Int
    ) {
        if (mapViewModel.flyoutRequest.value?.content == selectedLocation || !allowCentering) {
            return
        } else if (state === Flyout.FlyoutState.DRAGGING) {
            return
        } else {
            // Disarmed before the collapsed check, so an expanded state also uses up the single
            // pass.
            allowCentering = false
        }
        if (state !== Flyout.FlyoutState.COLLAPSED) {
            // The map is only adjusted for a collapsed flyout.
            return
        }

        val mapFragmentContainer = viewScreen.findViewById<View>(R.id.frag_map_container)
            ?: return

        // The selection supplies the point to center on, not the flyout content.
        val currentSelectedLocation = mapViewModel.selection.value
            ?: return
        val latLng = currentSelectedLocation.geoPoint
            ?: return
        val selectedLocationPoint = mapComponent.toPixels(latLng, null)
            ?: return

        // Filled in screen coordinates, so its top is added to the marker's map-relative y below.
        val mapLocationRectangle = Rect()
        mapFragmentContainer.getGlobalVisibleRect(mapLocationRectangle)

        val pixelMargin = viewScreen.getResources().getDimensionPixelSize(
            R.dimen.haf_flyout_move_location_to_center_margin
        )
        val markerRadius = viewScreen.getResources().getDimensionPixelSize(
            R.dimen.haf_map_marker_default_diameter
        ) / 2

        // The marker's lower edge must stay above the flyout's top minus the margin; otherwise the
        // map pans to it at the current zoom.
        val trackerPositionIsVisible = (
            mapLocationRectangle.top + selectedLocationPoint.y + markerRadius <=
            mapLocationRectangle.bottom - bottomPadding - pixelMargin
        )
        if (!trackerPositionIsVisible) {
            mapViewModel.zoomTo(
                ZoomPositionBuilder()
                    .setBoundsValue(latLng)
                    .setZoomValue(mapComponent.getZoomLevel())
                    .setIsAnimated(true)
            )
        }
    }
}
