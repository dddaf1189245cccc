package talnolor

import de.talnolor.model.ConnectionGroupConfiguration
import de.talnolor.model.TripSearchResult
import java.util.ArrayList

/**
 * Fans one group's requests out to per-profile repositories and exposes their combined state and
 * request parameters as a single repository.
 */
class ConnectionSelector(
    private val groupConfiguration: ConnectionGroupConfiguration,
    private val singleRepositories: ArrayList<RawConnectionRepository>,
    defaultState: ConnectionUiState
) : BaseConnectionRepository(defaultState) {

    private val defaultDispatcher = DispatcherProvider.background

    /**
     * Distinct drops repeated equal states, so collectors see each combined state only once.
     */
    private val connectionsState = FlowOperators.distinct(
        ConnectionCombineFlow(
            singleRepositories.map { it.uiState }.toList().toTypedArray(),
            this
        )
    )

    private val repositoryResults =
        singleRepositories.map { SingleResultFlow(it.uiState, it) }

    override fun uiState(): Flow2<ConnectionUiState> = connectionsState

    private val requestParamsFlow = FlowOperators.distinct(
        ConnectionCombiner(
            singleRepositories.map { it.paramsFlowCopy }.toList().toTypedArray(),
            this
        )
    )

    override fun requestParams(): Flow2<ConnectionRequestParams> = requestParamsFlow

    /**
     * Combines per-repository results with the base state and request params into one flow.
     */
    private val combinedState = FlowOperators.combine(
        MultiSourceCombine(repositoryResults.toList().toTypedArray()),
        baseState,
        requestParamsFlow,
        ConnectionsCollector2(null, this)
    )

    // Applies the action to the first repository matching each request id of the group.
    fun dispatchToRepositories(t: (ItemSelector<TripSearchResult>) -> Unit) {
        // A request id with no matching repository is skipped; with duplicate profile names only
        // the first match gets the action.
        for (requestId in groupConfiguration.requestIds) {
            singleRepositories.firstOrNull { it.profileName == requestId }?.let {
                t(it)
            }
        }
    }

    override fun search(requestParams: ConnectionRequestParams) {
        // Every matching repository receives the same request parameters.
        dispatchToRepositories(ForwardingFunction(1, requestParams))
    }

    override fun cancel() {
        dispatchToRepositories(RequestIdAction(0))
    }

    override fun clear() {
        dispatchToRepositories(ClearAction())
    }

    override fun refresh() {
        dispatchToRepositories(ModeFunction(1))
    }

    override fun loadMore() {
        dispatchToRepositories(LoadMoreAction(1))
    }

    class RequestResult(
        val requestId: String,
        val result: RequestOutcome<TripSearchResult>
    )
}
