package haf

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.model.MapInstance
import de.talnolor.model.RequestFilter
import de.talnolor.model.RequestFilterUi
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapFilterViewModel(application: Application) : AndroidViewModel(application) {
    private val selectedFilterState : MutableStateFlow<String?> = MutableStateFlow(null)
    private val zoomLevel : MutableStateFlow<Float> = MutableStateFlow(ZoomPositionBuilder.DEFAULT_ZOOM_LEVEL)
    private val selectedOptions : MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap())
    private val searchText : MutableStateFlow<String?> = MutableStateFlow(null)
    private val filter : MutableStateFlow<RequestFilter?> = MutableStateFlow(null)

    // The "mobilitymap" id selects the NextGen map instance, any other id the default one
    private val mapInstance = combine(AppContainer.get().settings.dynamicConfig, selectedFilterState) { mapInstances, selected ->
        mapInstances?.firstOrNull {
            it.getId() == if (selected == "mobilitymap") "MAP_NEXTGEN" else ""
        }
    }

    /**
     * Only the options and the special filter are reset. The search text and zoom level stay as
     * they are.
     */
    fun clearFilter() {
        selectedOptions.value = emptyMap()
        filter.value = null
    }

    fun selectFilter(selectedFilter: RequestFilter, optionIdx: Int, updateFilter: Boolean, zoomImmediately : Boolean) {
        val selected = selectedOptions.value
        val filterId = selectedFilter.getFilterId()
        // Storing by filter id replaces any option chosen earlier for the same filter, so each
        // filter keeps only one selected option.
        selectedOptions.value = selected.plus(filterId to optionIdx)
        if (selectedFilter.isSelectedOption(optionIdx)) {
                val minZoom = selectedFilter.getUi()?.getMinZoom()
                // A zoom event is only sent when the option's minimum zoom is above the current
                // zoom. For example, a minimum of 14 at zoom 12.5 sends an event, but at zoom 15
                // it sends none.
                if (minZoom != null && minZoom > zoomLevel.value) {
                    if (zoomImmediately) {
                        // The immediate zoom is set from a coroutine in viewModelScope, so it is
                        // dropped once the ViewModel is cleared.
                        viewModelScope.launch {
                            zoomEvents.setEvent(ZoomEvent(minZoom, true))
                        }
                    } else {
                        zoomEvents.setEvent(ZoomEvent(minZoom, false))
                    }
                }
        }
        // The filter is replaced when the caller asks for it, or when the filter flattens to
        // exactly one option with ChipList UI. singleOrNull gives null for zero or several
        // options, so those cases depend on updateFilter alone.
        if (updateFilter || selectedFilter.flattenOptions().singleOrNull()?.getUi() is RequestFilterUi.ChipList) {
            filter.value = selectedFilter
        }
    }

    private val zoomEvents = MutableLiveData<Event<ZoomEvent>>()
    val zoomEventsLive = zoomEvents

    val hasSpecialFilter: Flow<Boolean> = filter.map {
        it != null
    }


    private val chipConfigEvents = MutableLiveData<Event<Pair<RequestFilter, Int>>>()
    val chipConfigEventsLive = chipConfigEvents
    private val filterOptionEvents = MutableLiveData<Event<Pair<RequestFilter, Map<String, Int>>>>()
    val filterOptionEventsLive = filterOptionEvents

    // With no filter selected the map instance's root filter applies, else the first option of the selected one unless a search text is set
    private val rootFilter = combine(
        filter,
        mapInstance,
        searchText
    ) { selectedFilter, instance, s ->
        when {
            selectedFilter == null -> instance?.getRootFilter()
            s == null -> selectedFilter.flattenOptions().firstOrNull()
            else -> null
        }
    }

    val chipConfigs: Flow<List<ChipConfig>> =
        combine(
            rootFilter, selectedOptions
        ) { f, s ->
            val filterOption = f ?: return@combine emptyList()
            val context = getApplication<Application>()
            val onSwitchChipClicked: (RequestFilter, Int) -> Unit = { option, index ->
                chipConfigEvents.setEvent(option to index)
            }
            val onDialogChipClicked: (RequestFilter, Map<String, Int>) -> Unit = { option, options ->
                filterOptionEvents.setEvent(option to options)
            }
            // Options whose UI is neither Switch nor Expandable get no chip.
            return@combine filterOption.flattenOptions().mapNotNull { filter ->
                val ui = filter.getUi()
                 when (ui) {
                    is RequestFilterUi.Switch -> createSwitchChip(filter, context, filter.isSelectedOption(s[filter.getFilterId()]), onSwitchChipClicked)
                    is RequestFilterUi.Expandable -> ChipConfig(
                        StatefulIcon(iconRes = ui.getIconId()?.let { id ->  IconResolver.resolve(context, "nxt_$id") } ?: 0),
                        filter.getUi()?.getText() ?: "",
                        false,
                        null,
                        { onDialogChipClicked(filter, s) }
                    )
                    else -> null
                }
            }
        }

    val searchFieldText: Flow<String> = combine(
        searchText, filter
    ) { s, f ->
        s ?: f?.getUi()?.getText() ?: ""
    }

    val geoFeatureParams: Flow<MapInstance.OptionValues?> =
        combine(
            mapInstance,
            selectedOptions,
            zoomLevel
        ) { instance, options, zoom ->
            withContext(Dispatchers.Default) {
                instance?.collectOptions(
                    MapFeature.GEO_FEATURE,
                    options,
                    zoom.toDouble()
                ) ?: MapInstance.OptionValues()
            }
        }

    val locGeoPosParams: Flow<MapInstance.OptionValues?> =
        combine(
            mapInstance,
            selectedOptions,
            zoomLevel
        ) { instance, options, zoom ->
            withContext(Dispatchers.Default) {
                // This works like the geo feature params, but for LOC_GEO_POS.
                instance?.collectOptions(
                    MapFeature.LOC_GEO_POS,
                    options,
                    zoom.toDouble()
                ) ?: MapInstance.OptionValues()
            }
        }

    class ZoomEvent (
        val zoom: Int,
        val animated: Boolean
    )
}
