package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.talnolor.model.RequestFilter
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime

/**
 * The request of the connection overview: its parameters, which the filter chips, the date/time
 * picker and the via screen change, and the request filters that the configuration offers. Every
 * change of the parameters is handed on as a [resultEvent], upon which the overview searches.
 */
class RequestViewModel : ViewModel() {

    /** The parameters of the request; null until [init]. */
    val requestParams = MutableStateFlow<ConnectionRequestParams?>(null)

    private val mutableResultEvent = MutableLiveData<Event<ConnectionRequestParams>>()

    /** Fires once with the parameters of each request to search for. */
    val resultEvent: LiveData<Event<ConnectionRequestParams>> = mutableResultEvent

    /** Whether the request has been set up; a recreated screen keeps the parameters in use. */
    val isInitialized: Boolean
        get() = requestParams.value != null

    /** The primary request filters of the configuration (the trip search's filter). */
    val filters: Flow<List<RequestFilter>> =
        AppContainer.getInstance().primaryOptionConfig.loader.map { it?.flattenOptions() ?: emptyList() }

    /** The secondary request filters of the configuration (the default product filter). */
    val secondaryFilters: Flow<List<RequestFilter>> =
        AppContainer.getInstance().secondaryOptionConfig.loader.map { it?.flattenOptions() ?: emptyList() }

    /** Sets up the request with [params] and searches for it. */
    fun init(params: ConnectionRequestParams) {
        updateRequestParams(params)
    }

    /** Replaces the parameters of the request with [params] and searches for them. */
    fun updateRequestParams(params: ConnectionRequestParams) {
        requestParams.value = params
        mutableResultEvent.setEvent(params)
    }

    /** Searches again with [dateTime] (null: now) as departure or arrival time. */
    fun setDateTime(dateTime: LocalDateTime?, isDeparture: Boolean) {
        val params = requestParams.value ?: ConnectionRequestParams()
        updateRequestParams(params.copy(dateTime = dateTime, isDeparture = isDeparture))
    }

    /**
     * Switches [filter] in [params] between its selected option (the option at index 1, as
     * [RequestFilter.isSelectedOption] counts it) and its first option, and searches again.
     */
    fun toggleFilter(params: ConnectionRequestParams, filter: RequestFilter) {
        val selectedIndex = params.getIntegerOptions()[filter.id]
        val newIndex = if (filter.isSelectedOption(selectedIndex)) 0 else 1
        updateRequestParams(params.copy(options = params.options + (filter.id to newIndex)))
    }

    /**
     * Drops the choices of all [filters] and [secondaryFilters] and of the filters nested below
     * them from the request, so that each filter takes its default, and searches again.
     */
    fun resetFilters() {
        viewModelScope.launch {
            val ids = HashSet<String>()
            val pending = ArrayDeque(filters.first() + secondaryFilters.first())
            while (pending.isNotEmpty()) {
                val filter = pending.removeFirst()
                if (ids.add(filter.id)) {
                    pending.addAll(filter.flattenOptions())
                }
            }
            val params = requestParams.value ?: return@launch
            updateRequestParams(params.copy(options = params.options - ids))
        }
    }
}
