/*
 * Runs connection searches and publishes their progress as flows. Each call to search,
 * searchEarlier, searchLater, refresh or clear replaces the single SearchState in stateFlow.
 * Because resultState uses transformLatest, only the newest state's emitResult keeps running, and
 * it emits a loading snapshot followed by the loaded result. paramsFlow holds the parameters the
 * caller asked for, while lastParams holds the copy branded with profile that was actually sent,
 * and the scroll methods reuse that copy. A successful trip search may rewrite paramsFlow from the
 * search history.
 */
package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.data.history.HistoryUpdate
import de.talnolor.model.TripSearchResult
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * A repository that runs connection searches and keeps the current search state and request parameters.
 */
class RawConnectionRepository(
    private val dataSource: HciConnectionDataSource,
    val profile: String?,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ItemSelector<TripSearchResult?> {

    companion object {
        /**
         * Returns params itself when requestId already equals profile, otherwise a copy with
         * requestId set to profile, which can be null.
         */
        fun withProfile(params: ConnectionRequestParams, profile: String?) =
            if (params.requestId == profile) params else params.copy(requestId = profile)
    }

    /**
     * One state of the search. [scrolling] tells whether connections before (first) or after
     * (second) the previous [connections] are being loaded.
     */
    open class SearchState(
        val connections: TripSearchResult? = null,
        var result: ConnectionOverviewState<TripSearchResult>? = null,
        val scrolling: Pair<Boolean, Boolean> = Pair(false, false),
        val block: suspend () -> ConnectionOverviewState<TripSearchResult> = {
            result ?: ConnectionOverviewState()
        }
    ) {
        private val runner = ControlledRunner<ConnectionOverviewState<TripSearchResult>>()

        /**
         * Emits the known result, or a loading snapshot followed by the result of [block].
         */
        suspend fun emitResult(collector: FlowCollector<ConnectionOverviewState<TripSearchResult>>) {
            // Once result is set, collecting this state again emits only the stored result, with
            // no loading snapshot and no second request.
            val current = result
            if (current != null) {
                collector.emit(current)
                return
            }
            // Before loading, a snapshot with the previous connections is emitted, so the old list
            // stays visible while the next page or search loads.
            collector.emit(ConnectionOverviewState(connections, ConnectionOverviewState.Status.LOADING))
            // The value from block is stored in result before it is emitted, so later collectors
            // of the same state reuse it.
            val loaded = runner.joinPreviousOrRun { block().also { result = it } }
            collector.emit(loaded)
        }
    }

    /**
     * Passes no block, so the default block returns result or a fresh ConnectionOverviewState.
     */
    class EmptyState(
        connections: TripSearchResult? = null,
        result: ConnectionOverviewState<TripSearchResult>? = null,
    ) : SearchState(connections, result) {
        companion object {
            /**
             * EMPTY already has a result, so emitResult emits it at once and never reports
             * loading.
             */
            val EMPTY = EmptyState(result = ConnectionOverviewState())
        }
    }

    /**
     * The result always starts as null here, so the first collection runs the request.
     */
    class SearchRequestState(
        dataSource: HciConnectionDataSource,
        connections: TripSearchResult? = null,
        scrolling: Pair<Boolean, Boolean> = Pair(false, false),
        block: suspend (service: HciConnectionDataSource) -> kotlin.Result<TripSearchResult>
    ) : SearchState(connections, null, scrolling, {
        // A failed request yields the previous connections with the error, so scrolling or
        // refreshing can be tried again on the same list.
        block(dataSource).fold(
            onSuccess = { ConnectionOverviewState(it, ConnectionOverviewState.Status.COMPLETE) },
            onFailure = { ConnectionOverviewState(connections, ConnectionOverviewState.Status.COMPLETE, Event(it)) }
        )
    })

    /**
     * The branded parameters of the last search or refresh, or null after clear.
     */
    var lastParams: ConnectionRequestParams? = null

    /**
     * Each assignment restarts resultState through transformLatest and drops the previous state's
     * emission.
     */
    private val stateFlow = MutableStateFlow<SearchState>(EmptyState.EMPTY)
    private val paramsFlow = MutableStateFlow<ConnectionRequestParams?>(null)

    override fun requestParams(): MutableStateFlow<ConnectionRequestParams?> = paramsFlow

    /** The loaded result of the current search and where the search stands. */
    val resultState: Flow<ConnectionOverviewState<TripSearchResult>> =
        stateFlow.transformLatest { state -> state.emitResult(this) }.flowOn(defaultDispatcher)

    /** Whether connections before the loaded ones are being loaded. */
    val isLoadingEarlier: Flow<Boolean> =
        resultState.map { it.loading && stateFlow.value.scrolling.first }

    /** Whether connections after the loaded ones are being loaded. */
    val isLoadingLater: Flow<Boolean> =
        resultState.map { it.loading && stateFlow.value.scrolling.second }

    /**
     * Does nothing unless a search was made, the current state has loaded data, and that data
     * offers a forward scroll context. Scrolling Pair(false, true) makes isLoadingLater true while
     * the page loads.
     */
    override fun searchLater() {
        lastParams?.let { params ->
            stateFlow.value.result?.data?.let { connectionsContainer ->
                if (connectionsContainer.getScrollContextForward() != null) {
                    stateFlow.value =
                        SearchRequestState(dataSource, connectionsContainer, Pair(false, true)) { service ->
                            service.scroll(params, connectionsContainer, true)
                        }
                }
            }
        }
    }

    override fun search(requestParams: ConnectionRequestParams) {
        paramsFlow.value.let {
            // A search for the route already shown, or already sent, is ignored, so reloading the
            // same route needs refresh.
            if (requestParams.isSameRoute(it) || requestParams.isSameRoute(lastParams)) return
            paramsFlow.value = requestParams
        }

        // The branded copy goes to the data source and into lastParams, while paramsFlow keeps the
        // unbranded parameters.
        val branded = withProfile(requestParams, profile)
        stateFlow.value = SearchRequestState(dataSource) { service ->
            loadConnections(service, branded)
        }
        lastParams = branded
    }

    /**
     * The backward counterpart of searchLater: it needs a back scroll context and sets scrolling
     * to Pair(true, false).
     */
    override fun searchEarlier() {
        lastParams?.let { params ->
            stateFlow.value.result?.data?.let { connectionsContainer ->
                if (connectionsContainer.getScrollContextBack() != null) {
                    stateFlow.value =
                        SearchRequestState(dataSource, connectionsContainer, Pair(true, false)) { service ->
                            service.scroll(params, connectionsContainer, false)
                        }
                }
            }
        }
    }

    /**
     * Resetting both parameter holders means the next search is never skipped as the same route.
     */
    override fun clear() {
        lastParams = null
        paramsFlow.value = null
        stateFlow.value = EmptyState.EMPTY
    }

    override fun refresh() {
        // lastParams is rebuilt from paramsFlow, so parameters rewritten from history are used in
        // the refresh.
        lastParams = paramsFlow.value?.let { withProfile(it, profile) }
        val result = stateFlow.value.result
        val params = lastParams
        // While a request is still loading, result is null and refresh does nothing.
        if (result != null && params != null) {
            // The current data is kept as the previous connections, so the list stays visible and
            // a failed refresh falls back to it.
            stateFlow.value = SearchRequestState(dataSource, result.data) { service ->
                loadConnections(service, params)
            }
        }
    }

    /**
     * Returns the trip search result unchanged. The history update is only a side effect of a
     * successful search.
     */
    private suspend fun loadConnections(
        service: HciConnectionDataSource,
        params: ConnectionRequestParams
    ): kotlin.Result<TripSearchResult> {
        val result = service.tripSearch(params)

        result.onSuccess { connections ->
            // Takes over request parameters revitalized from the search history
            val shownParams = paramsFlow.value
            // The builder is made from the shown paramsFlow value, not from the branded params
            // that were sent.
            val visitHistoryParams =
                if (MainConfig.instance.getBoolean("HISTORY_UPDATE_IN_SEARCH", false) &&
                    params.start != null && params.destination != null && shownParams != null
                ) {
                    HistoryUpdate.applyRevitalizedConnectionRequestParams(
                        connections.getRevitalizedLocations(),
                        shownParams.toBuilder(),
                        null
                    )
                } else null

            if (visitHistoryParams != null) {
                // This replaces the shown parameters without starting a new search. It affects
                // what a later refresh sends and what search compares against.
                paramsFlow.value = visitHistoryParams.toImmutable()
            }
        }

        return result
    }
}
