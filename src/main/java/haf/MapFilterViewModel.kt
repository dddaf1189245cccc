package haf

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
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
import talnolor.AppContainer
import talnolor.ChipConfig
import talnolor.MapRequestType

class MapFilterViewModel(application: Application) : AndroidViewModel(application) {
    private val selectedFilterState : MutableStateFlow<String?> = MutableStateFlow(null)
    private val zoomLevel : MutableStateFlow<Float> = MutableStateFlow(ZoomPositionBuilder.DEFAULT_ZOOM_LEVEL)
    private val selectedOptions : MutableStateFlow<Map<String, Int>> = MutableStateFlow(emptyMap())
    private val searchText : MutableStateFlow<String?> = MutableStateFlow(null)
    private val filter : MutableStateFlow<RequestFilter?> = MutableStateFlow(null)

    // The "mobilitymap" id selects the NextGen map instance, any other id the default one
    private val mapInstance = combine(
        AppContainer.getInstance().configSource.source.map { it.mapInstances },
        selectedFilterState
    ) { mapInstances, selected ->
        mapInstances.firstOrNull {
            it.id == if (selected == "mobilitymap") "MAP_NEXTGEN" else ""
        }
    }

    /**
     * Selects the map configuration by its name (the screen's "de.talnolor.map.ARG_CONFIG_NAME"
     * argument); the "mobilitymap" configuration uses the NextGen map instance.
     */
    fun loadConfiguration(configName: String) {
        selectedFilterState.value = configName
    }

    /** Takes the zoom level the map's camera reports, so zoom-dependent options follow it. */
    fun setZoomLevel(zoom: Float) {
        zoomLevel.value = zoom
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
        val filterId = selectedFilter.id
        // Storing by filter id replaces any option chosen earlier for the same filter, so each
        // filter keeps only one selected option.
        selectedOptions.value = selected.plus(filterId to optionIdx)
        if (selectedFilter.isSelectedOption(optionIdx)) {
                val minZoom = selectedFilter.ui?.minZoom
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
        if (updateFilter || selectedFilter.flattenOptions().singleOrNull()?.ui is RequestFilterUi.ChipList) {
            filter.value = selectedFilter
        }
        // Switching a filter on shows its hint, if it has one.
        if (selectedFilter.isSelectedOption(optionIdx)) {
            selectedFilter.ui?.filterHint?.let { messageEvents.setEvent(it) }
        }
    }

    /**
     * Opens the details of [selectedFilter] with [options] selected; with no options given each
     * filter shows its default option.
     */
    fun showFilterDetails(selectedFilter: RequestFilter, options: Map<String, Int> = emptyMap()) {
        filterOptionEvents.setEvent(selectedFilter to options)
    }

    /** Asks the screen to open the location search, starting from [text]. */
    fun requestLocationSearch(text: String) {
        locationSearchEvents.setEvent(text)
    }

    private val zoomEvents = MutableLiveData<Event<ZoomEvent>>()
    val zoomEventsLive = zoomEvents

    private val messageEvents = MutableLiveData<Event<String>>()

    /** Hints of the selected filter options, each to be shown once. */
    val messageEvent: LiveData<Event<String>> = messageEvents

    private val locationSearchEvents = MutableLiveData<Event<String>>()

    /** Requests to open the location search with the given text. */
    val locationSearchEvent: LiveData<Event<String>> = locationSearchEvents

    val hasSpecialFilter: Flow<Boolean> = filter.map {
        it != null
    }


    private val chipConfigEvents = MutableLiveData<Event<Pair<RequestFilter, Int>>>()
    val chipConfigEventsLive = chipConfigEvents
    private val filterOptionEvents = MutableLiveData<Event<Pair<RequestFilter, Map<String, Int>>>>()
    val filterOptionEventsLive = filterOptionEvents

    /** Requests to open the details of a filter, with the options selected so far. */
    val openFilterEvent: LiveData<Event<Pair<RequestFilter, Map<String, Int>>>> = filterOptionEvents

    // With no filter selected the map instance's root filter applies, else the first option of the selected one unless a search text is set
    private val rootFilter = combine(
        filter,
        mapInstance,
        searchText
    ) { selectedFilter, instance, s ->
        when {
            selectedFilter == null -> instance?.rootFilter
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
                val ui = filter.ui
                 when (ui) {
                    is RequestFilterUi.Switch -> createSwitchChip(filter, context, filter.isSelectedOption(s[filter.id]), onSwitchChipClicked)
                    is RequestFilterUi.Expandable -> ChipConfig(
                        label = filter.ui?.text ?: "",
                        isSelected = false,
                        action = { onDialogChipClicked(filter, s) }
                    )
                    else -> null
                }
            }
        }

    val searchFieldText: Flow<String> = combine(
        searchText, filter
    ) { s, f ->
        s ?: f?.ui?.text ?: ""
    }

    val geoFeatureParams: Flow<MapInstance.OptionValues?> =
        combine(
            mapInstance,
            selectedOptions,
            zoomLevel
        ) { instance, options, zoom ->
            withContext(Dispatchers.Default) {
                instance?.collectOptions(
                    MapRequestType.FEAGEO,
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
                    MapRequestType.LOCGEO,
                    options,
                    zoom.toDouble()
                ) ?: MapInstance.OptionValues()
            }
        }

    /**
     * The chip of a switch filter: selected while its option 1 is chosen; a click switches to the
     * other option (0 or 1).
     */
    private fun createSwitchChip(
        filter: RequestFilter,
        context: Context,
        selected: Boolean,
        onClick: (RequestFilter, Int) -> Unit
    ): ChipConfig = ChipConfig(
        label = filter.ui?.text ?: filter.id,
        isSelected = selected,
        action = { onClick(filter, if (selected) 0 else 1) }
    )

    class ZoomEvent (
        val zoom: Int,
        val animated: Boolean
    )
}
