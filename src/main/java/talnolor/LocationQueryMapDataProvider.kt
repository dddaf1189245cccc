/*
 * Feeds map markers from a location text search limited to the visible map area. startObserving
 * hooks the zoom and bounding-box LiveData so that each change calls update, which launches
 * searchLocations in the owner's lifecycle scope. Results are written to mutableLocations, and
 * getItems exposes that LiveData as the flow the paging base turns into MapData through transform.
 * The query must be set before update searches anything, and clear cancels the last launched
 * search.
 */
package talnolor

import kotlin.Unit

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.data.MapData
import de.talnolor.model.BoundingBox
import de.talnolor.model.Location
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

public class LocationQueryMapDataProvider(val mapViewModel: MapViewModel) : ListPagingSource<Location, MapData>() {

    val runner = ControlledRunner<Unit>()

    val mutableLocations = MutableLiveData<List<Location>>(emptyList())
    val locations: LiveData<List<Location>> = mutableLocations

    /**
     * Set only in startObserving; while it is null, update starts no search.
     */
    var scope: LifecycleCoroutineScope? = null
    private var searchJob: Job? = null
    var query: String? = null

    override fun startObserving(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        onItemsAdded: (Set<MapData>) -> Any?,
        onItemsRemoved: (Set<MapData>) -> Any?,
    ) {
        super.startObserving(context, lifecycleOwner, onItemsAdded, onItemsRemoved)
        // A change to either LiveData reruns the search, so panning or zooming refreshes the
        // results.
        mapViewModel.floatZoomLiveData.observe(lifecycleOwner, ObserverAdapter { update(context) })
        mapViewModel.boundingBox.observe(lifecycleOwner, ObserverAdapter { update(context) })
        scope = lifecycleOwner.lifecycleScope
    }

    override suspend fun transform(item: Location, context: Context?) =
        MapData(emptyList(), listOf(LocationParams(item, 0, LocationParamsType.NORMAL, clickable = true)))

    override fun isPagingEnabled(): Boolean = true

    override fun clear() {
        super.clear()
        // Cancelling the search job stops any search still running after detach.
        searchJob?.cancel()
        searchJob = null
    }

    override fun getItems(): Flow<List<Location>> {
        // asFlow emits the current list first, so collectors start with the empty initial list.
        return locations.asFlow()
    }

    fun isActive(): Boolean {
        return query != null
    }

    /** Searches locations for the current query in the visible map area, cancelling a search still running. */
    fun update(context: Context) {
        val query = query
        val mapLayers = mapViewModel.boundingBox.value
        val zoom = mapViewModel.floatZoomLiveData.value
        // A missing query, bounding box or zoom skips the search without clearing the old results.
        if (query != null && mapLayers != null && zoom != null) {
            val boundingBox = mapLayers as BoundingBox
            // Zoom is truncated toward zero, so 12.7 searches at zoom 12.
            val zoomInt = (zoom as Number).toFloat().toInt()
            val scope = scope
            if (scope != null) {
                // Only the most recent job is kept, and that is the one clear cancels.
                searchJob = scope.launch {
                    runner.cancelPreviousThenRun {
                        searchLocations(zoomInt, context, boundingBox, query)
                    }
                }
            }
        }
    }

    private suspend fun searchLocations(zoom: Int, context: Context, boundingBox: BoundingBox, query: String) {
        val client = LocationRepositoryProvider.getRepository(context)
        val success = client.locationGeoPosQuerySearch(
            query, zoom, LocationGeoPosSearchAreaBoundingBox(boundingBox.lowerLeft, boundingBox.upperRight)
        ).getOrNull()
        // When the query fails, getOrNull yields null and the previous locations stay shown.
        success?.let { mutableLocations.value = it }
    }
}
