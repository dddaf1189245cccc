package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.data.history.HistoryUpdate
import de.talnolor.model.TripSearchResult
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest

/**
 * A repository that runs connection searches and keeps the current search state and request parameters.
 */
class RawConnectionRepository(
    private val dataSource: HciConnectionDataSource,
    private val profile: String?,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ItemSelector<TripSearchResult?> {

    companion object {
        /**
         * Returns the same instance when the profile already matches, avoiding a copy.
         */
        fun withProfile(params: ConnectionRequestParams, profile: String?) =
            if (params.profile == profile) params else params.copy(profile = profile)
    }

    open class SearchState(
        val connections: TripSearchResult? = null,
        var result: SearchSnapshot<TripSearchResult>? = null,
        val scrolling: AnchorValue<Boolean, Boolean> = AnchorValue(false, false),
        val block: suspend () -> SearchSnapshot<TripSearchResult> = { result ?: SearchSnapshot() }
    ) {
        private val runner = ControlledRunner<SearchSnapshot<TripSearchResult>>()

        /**
         * Emits the known result, or a loading snapshot followed by the result of [block].
         */
        suspend fun emitResult(collector: FlowCollector<SearchSnapshot<TripSearchResult>>) {
            // A state whose result is already set, such as EmptyState.EMPTY, emits it once and
            // never runs block.
            val current = result
            if (current != null) {
                collector.emit(current)
                return
            }
            // Before loading, a snapshot with the current scroll anchors and the previous
            // connections is emitted, so the old list stays visible while the next page or search
            // loads.
            collector.emit(SearchSnapshot(scrolling, connections, null))
            // Concurrent collectors of the same state share one run of block through the runner,
            // and the first result is stored so later collectors emit it without loading again.
            val loaded = runner.joinPreviousOrRun { block().also { result = it } }
            collector.emit(loaded)
        }
    }

    class EmptyState(
        connections: TripSearchResult? = null,
        result: SearchSnapshot<TripSearchResult>? = null,
        scrolling: AnchorValue<Boolean, Boolean> = AnchorValue(false, false),
        block: suspend () -> SearchSnapshot<TripSearchResult> = { result ?: SearchSnapshot() }
    ) : SearchState(connections, result, scrolling, block) {
        companion object {
            val EMPTY = EmptyState(result = SearchSnapshot())
        }
    }

    class ActiveState(
        connections: TripSearchResult? = null,
        result: SearchSnapshot<TripSearchResult>? = null,
        scrolling: AnchorValue<Boolean, Boolean> = AnchorValue(false, false),
        block: suspend () -> SearchSnapshot<TripSearchResult> = { result ?: SearchSnapshot() }
    ) : SearchState(connections, result, scrolling, block)

    class SearchRequestState(
        dataSource: HciConnectionDataSource,
        connections: TripSearchResult? = null,
        isScrolling: AnchorValue<Boolean, Boolean> = AnchorValue(false, false),
        block: suspend (service: HciConnectionDataSource) -> Result<TripSearchResult>
    ) : SearchState(connections, null, isScrolling, {
        // A failed request yields a snapshot with a null result while keeping the previous
        // connections, so scrolling or refreshing can be tried again on the same list.
        SearchSnapshot(AnchorValue(false, false), connections, block(dataSource).getOrNull())
    })

    var lastParams: ConnectionRequestParams? = null

    private val stateFlow = MutableStateFlow<SearchState>(EmptyState.EMPTY)
    private val paramsFlow = MutableStateFlow<ConnectionRequestParams?>(null)

    override val requestParams: MutableStateFlow<ConnectionRequestParams?> = paramsFlow

    override fun searchLater() {
        lastParams?.let { params ->
            stateFlow.value.result?.result?.scrollContextForward?.let {
                stateFlow.value.result?.result?.let { connectionsContainer ->
                    stateFlow.value =
                        SearchRequestState(dataSource, connectionsContainer, AnchorValue(false, true)) { service ->
                            service.loadScrolled(params, connectionsContainer, true)
                        }
                }
            }
        }
    }

    override fun search(requestParams: ConnectionRequestParams) {
        paramsFlow.value.let {
            // A request for the same route as the pending or the last branded parameters is
            // ignored, so no state is replaced and no new search starts.
            if (requestParams.isSameRoute(it) || requestParams.isSameRoute(lastParams)) return
            paramsFlow.value = requestParams
        }

        // The profile is applied only here and in refresh, so lastParams always carries it while
        // paramsFlow keeps the caller's parameters.
        val branded = withProfile(requestParams, profile)
        stateFlow.value = SearchRequestState(dataSource) { service ->
            loadConnections(service, branded)
        }
        lastParams = branded
    }

    override fun searchEarlier() {
        lastParams?.let { params ->
            stateFlow.value.result?.result?.scrollContextBack?.let {
                stateFlow.value.result?.result?.let { connectionsContainer ->
                    stateFlow.value =
                        SearchRequestState(dataSource, connectionsContainer, AnchorValue(true, false)) { service ->
                            service.loadScrolled(params, connectionsContainer, false)
                        }
                }
            }
        }
    }

    override fun clear() {
        lastParams = null
        requestParams.value = null
        stateFlow.value = EmptyState.EMPTY
    }

    val uiState =
        stateFlow.transformLatest { state -> state.emitResult(this) }

    override fun refresh() {
        // lastParams is rebuilt from paramsFlow, so parameters replaced by history revitalization
        // are the ones searched again.
        lastParams = paramsFlow.value?.let { withProfile(it, profile) }
        val result = stateFlow.value.result
        val params = lastParams
        // Refresh only runs when a result is loaded and parameters exist; after clear it does
        // nothing.
        if (result != null && params != null) {
            stateFlow.value = SearchRequestState(dataSource, result.result) { service ->
                loadConnections(service, params)
            }
        }
    }

    private suspend fun loadConnections(
        service: HciConnectionDataSource,
        params: ConnectionRequestParams
    ): Result<TripSearchResult> {
        val result = service.fetchDetails(params)

        result.onSuccess { connections ->
            // Takes over request parameters revitalized from the search history
            val visitHistoryParams =
                if (MainConfig.INSTANCE.getConfig("HISTORY_UPDATE_IN_SEARCH", false) &&
                    params.start != null && params.destination != null
                ) {
                    HistoryUpdate.applyRevitalizedConnectionRequestParams(
                        connections.revitalizedLocations,
                        paramsFlow.value?.let(RequestParamsConverter::toTalnolor),
                        null
                    )
                } else null

            if (visitHistoryParams != null) {
                // Replacing paramsFlow here does not start a new search; it only updates the shown
                // parameters.
                paramsFlow.value = RequestParamsConverter.toConnection(visitHistoryParams)
            }
        }

        return result
    }
}
