/*
 * Turns submitted map requests into a stream of map states: submitRequest stores the latest
 * request in a state flow, and mapState fetches option values for each request, cancelling an
 * older fetch when a newer request arrives, then pairs the maps with that request's zoom level and
 * bounds.
 */
package talnolor


import kotlinx.coroutines.flow.MutableStateFlow
import android.app.Application
import de.talnolor.model.BoundingBox
import de.talnolor.model.MapInstance

class MobilityMapViewModel(
    context: Application
) {

    private val mapClient = MapClient(MapConfigurationFactory.createRequestConfig(context))

    private val requests = MutableStateFlow<Request?>(null)

    val mapState = requests
        .filterNotNull()
        .flatMapLatest { request ->
            mapClient.fetchOptionValues(request.optionValues)
                .map { maps ->
                    MobilityMapState(maps, request.currentZoomLevel, request.bounds)
                }
        }

    fun submitRequest(mobilityMapState: MobilityMapState, zoomLevel: Int, boundingBox: BoundingBox) {
        val request = Request(mobilityMapState.geoFeatureFilterValues, zoomLevel, boundingBox)
        // Request is a data class, so submitting values equal to the current request emits nothing
        // and starts no new fetch.
        requests.value = request
    }

    private data class Request(val optionValues: MapInstance.OptionValues, val currentZoomLevel: Int, val bounds: BoundingBox)
}
