package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.ConnectionGroupConfiguration
import de.talnolor.model.ConnectionResult
import de.talnolor.model.TripSearchResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import java.util.ArrayList

/**
 * Fans one group's requests out to per-profile repositories and exposes their combined state and
 * request parameters as a single repository.
 */
class ConnectionSelector(
    val groupConfiguration: ConnectionGroupConfiguration,
    private val singleRepositories: ArrayList<RawConnectionRepository>,
    dispatcher: CoroutineDispatcher?
) : BaseConnectionRepository() {

    private val defaultDispatcher = dispatcher ?: Dispatchers.Default

    /**
     * The repositories of the group's requests, in the order of the group's request ids. A request
     * id with no matching repository is skipped; with duplicate profile names only the first
     * match is taken.
     */
    private val groupRepositories: List<RawConnectionRepository> =
        groupConfiguration.requestIds.mapNotNull { requestId ->
            singleRepositories.firstOrNull { it.profile == requestId }
        }

    private val repositoryResults =
        groupRepositories.map { SingleResultFlow(it.resultState, it) }

    /**
     * Distinct drops repeated equal sort types, so collectors see each one only once.
     */
    private val sortTypeState: Flow<ConnectionSortType?> =
        if (repositoryResults.isEmpty()) flowOf(null)
        else ConnectionCombineFlow(repositoryResults.toTypedArray(), this).distinctUntilChanged()

    override fun sortTypeFlow(): Flow<ConnectionSortType?> = sortTypeState

    private val requestParamsFlow: Flow<ConnectionRequestParams?> =
        if (groupRepositories.isEmpty()) flowOf(null)
        else ConnectionCombiner(
            groupRepositories.map { it.requestParams() }.toTypedArray(),
            this
        ).distinctUntilChanged()

    override fun requestParams(): Flow<ConnectionRequestParams?> = requestParamsFlow

    /** The sort type chosen for the group; null for the initial one of its results. */
    private val selectedSortType = MutableStateFlow<ConnectionSortType?>(null)

    override fun setSortType(sortType: ConnectionSortType?) {
        selectedSortType.value = sortType
    }

    /**
     * Combines the results of the group's repositories into the group's result, in the order of
     * the chosen sort type.
     */
    override val resultState: Flow<ConnectionOverviewState<ConnectionResult>> =
        if (repositoryResults.isEmpty()) flowOf(ConnectionOverviewState())
        else combine(MultiSourceCombine(*repositoryResults.toTypedArray()), selectedSortType) { entries, sortType ->
            mergeResults(entries, sortType)
        }
            .distinctUntilChanged()
            .flowOn(defaultDispatcher)

    /** Whether any repository of the group loads connections before its loaded ones. */
    val isLoadingEarlier: Flow<Boolean> =
        if (groupRepositories.isEmpty()) flowOf(false)
        else combine(groupRepositories.map { it.isLoadingEarlier }) { states -> states.any { it } }

    /** Whether any repository of the group loads connections after its loaded ones. */
    val isLoadingLater: Flow<Boolean> =
        if (groupRepositories.isEmpty()) flowOf(false)
        else combine(groupRepositories.map { it.isLoadingLater }) { states -> states.any { it } }

    // Applies the action to the repository of each request id of the group.
    fun dispatchToRepositories(t: (ItemSelector<TripSearchResult?>) -> kotlin.Unit) {
        for (repository in groupRepositories) {
            t(repository)
        }
    }

    override fun search(requestParams: ConnectionRequestParams) {
        // Every matching repository receives the same request parameters.
        dispatchToRepositories { it.search(requestParams) }
    }

    override fun searchEarlier() {
        dispatchToRepositories { it.searchEarlier() }
    }

    override fun searchLater() {
        dispatchToRepositories { it.searchLater() }
    }

    override fun clear() {
        dispatchToRepositories { it.clear() }
    }

    override fun refresh() {
        dispatchToRepositories { it.refresh() }
    }

    /**
     * Merges the latest results of the group's requests into one state: loading while any
     * request loads, an error only when every request reported one, and the group's connections
     * of all loaded results.
     */
    private fun mergeResults(
        entries: Array<RequestResult>,
        sortType: ConnectionSortType?
    ): ConnectionOverviewState<ConnectionResult> {
        val states = entries.map { it.result }
        val status = when {
            states.any { it.status == ConnectionOverviewState.Status.LOADING } -> ConnectionOverviewState.Status.LOADING
            states.all { it.status == ConnectionOverviewState.Status.IDLE } -> ConnectionOverviewState.Status.IDLE
            else -> ConnectionOverviewState.Status.COMPLETE
        }
        val error = if (states.all { it.error != null }) states.firstNotNullOfOrNull { it.error } else null
        val results = states.mapNotNull { it.data }
        val data = if (results.isEmpty()) null else buildResult(results, sortType)
        return ConnectionOverviewState(data, status, error)
    }

    private fun buildResult(results: List<TripSearchResult>, sortType: ConnectionSortType?): ConnectionResult {
        // Without a chosen sort type, the first result that gives the group one sets it for all
        // of them.
        val groupSortType = sortType ?: results.firstNotNullOfOrNull { it.getGroupInitialSortType(groupKey(it)) }
        val scored = ArrayList<ScoredConnection>()
        val messageHolders = ArrayList<ConnectionListProvider>()
        var hasEarlier = false
        var hasLater = false
        for (result in results) {
            val key = groupKey(result)
            val connections = result.getConnectionsForGroup(groupSortType, key)
                .ifEmpty { result.getConnectionsForGroup(result.getGroupInitialSortType(key), key) }
            scored.addAll(connections)
            messageHolders.add(MapListProvider(result, key))
            // Paging flags are set only for scrollable groups, and only by results that
            // contributed connections.
            if (groupConfiguration.isScrollable && connections.isNotEmpty()) {
                if (result.getScrollContextBack() != null) hasEarlier = true
                if (result.getScrollContextForward() != null) hasLater = true
            }
        }
        // A connection found by several requests is kept once, with its first score; the higher
        // score comes first, and equal scores keep the order of the results.
        val seen = HashSet<String>()
        val connections: List<Connection> = scored
            .filter { seen.add(it.connection.checksum) }
            .sortedByDescending { it.score }
            .map { it.connection }
        return ConnectionResult(connections, messageHolders, hasEarlier, hasLater)
    }

    /**
     * The group's id, or "_" for a result that the server did not group: such a result holds all
     * its connections under that key.
     */
    private fun groupKey(result: TripSearchResult): String =
        if (groupConfiguration.id in result.usedGroups) groupConfiguration.id else "_"

    class RequestResult(
        val requestId: String,
        val result: ConnectionOverviewState<TripSearchResult>
    )
}
