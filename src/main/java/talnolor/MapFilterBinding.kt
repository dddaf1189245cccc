@file:JvmName("MapFilterBinding")

package talnolor

import androidx.fragment.app.Fragment
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.utils.livedata.observeEvent
import haf.MapFilterViewModel

/**
 * Connects the map filters with a map while the view of [screen] lives: the map's camera zoom is
 * handed to the filters (their options depend on it), and a filter's zoom request moves the
 * camera.
 */
fun attachMap(screen: Fragment, mapViewModel: MapViewModel, filterViewModel: MapFilterViewModel) {
    val owner = screen.viewLifecycleOwner
    mapViewModel.mapEvent.observe(owner) { event ->
        event.peek().zoom?.let { filterViewModel.setZoomLevel(it) }
    }
    filterViewModel.zoomEventsLive.observeEvent(owner) { zoom ->
        mapViewModel.zoomTo(
            ZoomPositionBuilder().setZoomValue(zoom.zoom.toFloat()).setIsAnimated(zoom.animated)
        )
    }
}
