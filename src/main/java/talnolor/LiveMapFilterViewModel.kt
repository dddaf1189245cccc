package talnolor

import android.content.Context
import kotlin.Unit
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.android.R
import de.talnolor.model.BitFlags
import de.talnolor.model.BoundingBox
import de.talnolor.model.LocationType
import de.talnolor.model.MatchingJourney
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import de.talnolor.utils.concurrency.ControlledRunner

/**
 * Holds the live map filter state and loads the items matching the current filters.
 */
class LiveMapFilterViewModel(
    val context: Context,
) {
    var journeyRequest: BoundingBox? = null
    var origin: LiveMapOptions? = null
    var maxDistance: Float? = null
    var forceStation: Boolean? = null

    var _filterSettings: FilterState? = null
    var _liveMapData: SelectedItem? = null
    var _selectedStation: LocationMarker? = null
    val loader = ControlledRunner<kotlin.Unit>()

    val _loading = MutableLiveData(false)
    val loadingFlow = _loading

    val _filters = MutableLiveData<Map<String, FilterEntry>>(emptyMap())
    val filters = _filters

    val _errorRes = MutableLiveData<Int>(0)
    val errorRes = _errorRes

    /** The items that the last load found; empty until a load has ended. */
    val _items = MutableLiveData<List<*>>(emptyList<Any>())
    val items: LiveData<List<*>> = _items

    /**
     * Follows the map screen's state while [owner] lives: the visible area, the zoom, the live map
     * settings, the selected station and the live map configuration. Each change loads the
     * matching items anew, cancelling a load that is still running. The journeys loaded go to
     * the map screen's live journeys, which its journey markers show.
     */
    fun bind(mapViewModel: MapViewModel, owner: LifecycleOwner) {
        val requestLoad = { owner.lifecycleScope.launch { reload() } }
        mapViewModel.boundingBox.observe(owner) { journeyRequest = it; requestLoad() }
        mapViewModel.floatZoomLiveData.observe(owner) { maxDistance = it; requestLoad() }
        mapViewModel.settingsStateHolder.observe(owner) { _liveMapData = it; requestLoad() }
        mapViewModel.activeFunction.observe(owner) { _selectedStation = it; requestLoad() }
        mapViewModel.configurationLiveData.observe(owner) { origin = it?.liveMapConfiguration; requestLoad() }
        items.observe(owner) { mapViewModel.liveJourneys.value = it.filterIsInstance<MatchingJourney>() }
    }

    private suspend fun reload() {
        loader.cancelPreviousThenRun {
            _loading.value = true
            try {
                _items.value = loadFilteredItems()
            } finally {
                _loading.value = false
            }
        }
    }

    suspend fun loadFilteredItems(): List<*> {
        // The product filter is null when no filter settings exist or they are busy or done, so
        // the request then goes out without a product filter.
        val hciFilter = _filterSettings
            ?.takeIf { !it.isBusy && !it.isDone }
            ?.let {

                val providerFilter =
                    _liveMapData?.products.orEmpty()
                        .filter { it.enabled }
                        .fold(BitFlags.ZERO) { acc: BitFlags, iconItem ->
                            acc + iconItem.prodBitsDecimal
                        }
                // With no maxDistance every product passes this check, so only the enabled flags
                // restrict the result.
                val zoomFilter = _liveMapData?.products.orEmpty()
                    .filter { it.minZoomlevel <= (maxDistance ?: Float.MAX_VALUE) }
                    .fold(BitFlags.ZERO) { acc: BitFlags, iconItem ->
                        acc + iconItem.prodBitsDecimal
                    }
                // A product must be both enabled and allowed at this distance; an empty
                // intersection sets an error and loads nothing.
                val combinedFilter = providerFilter.and(zoomFilter)
                if (combinedFilter == BitFlags.ZERO) {
                    _errorRes.setValue(R.string.haf_error_livemap_check_filter)
                    // This returns from loadFilteredItems itself, not just from the let block.
                    return emptyList<Any>()
                }
                combinedFilter
            }

        val requestParams = JourneyBoundingBoxRequestParams(
            boundingBox = journeyRequest ?: return emptyList<Any>(),
            products = hciFilter,
            trainPositionMode = _liveMapData?.mode,
            journeyFilter = _filterSettings?.journey,
            connectionFilter = _filterSettings?.connection,
            // the selected station is only used as origin if it is a station and the origin may be chosen
            stationIdFilter = _selectedStation?.location
                ?.takeIf {
                    // A fixed origin blocks the selected station unless forceStation is true.
                    origin?.stationFilter == true &&
                        (origin?.stationFilterAsButton == false || forceStation == true) &&
                        it.type == LocationType.STATION
                }
                ?.extId,
            uicFilter = origin?.uicFilter,
        )
        // Skips the fetch if the coroutine was cancelled while the request was being built.
        if (!coroutineContext.isActive) {
            return emptyList<Any>()
        }
        // A failed fetch keeps the items already shown instead of throwing.
        return try {
            JourneyLoader(HciRequestFactory.createRequestConfig(context)).loadJourneys(requestParams) ?: emptyList<Any>()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _items.value ?: emptyList<Any>()
        }
    }
}
