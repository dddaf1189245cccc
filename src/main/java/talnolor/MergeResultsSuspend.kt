/*
 * Merges the per-source connection search results of one group configuration into a single
 * ValueBase. Flags, state and error come from the entries whose requestId belongs to the group.
 * The merged ConnectionSearchResult is built from every entry that carries data, and it is null
 * when none do. Groups are deduplicated by merge key, connections are deduplicated in first-seen
 * order, and paging flags and the earliest calculation time are derived across the results. create
 * copies the captured inputs into a new instance, and invoke runs that instance directly.
 */
package talnolor

import de.talnolor.model.ConnectionSearchResult
import de.talnolor.model.TripSearchResult
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

@CoroutineDebugInfo(
    c = "de.talnolor.data.request.connection.MultiSourceConnectionRepository\$mergeResults\$2",
    f = "MultiSourceConnectionRepository.kt",
    l = [],
    m = "invokeSuspend"
)
class MergeResultsSuspend(
    @JvmField val requestEntries: Array<ConnectionSelector.SourceResult>,
    @JvmField val source: ConnectionSelector,
    @JvmField val seedConnection: ConnectionSeed?,
    @JvmField val requestOptions: ConnectionRequestParams?,
    completion: Continuation<in MergeResultsSuspend>?
) : CoroutineLambda(2, completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return MergeResultsSuspend(
            requestEntries,
            source,
            seedConnection,
            requestOptions,
            completion as Continuation<in MergeResultsSuspend>
        ) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as MergeResultsSuspend).invokeSuspend(Unit)

    override fun invokeSuspend(o: Any?): Any? {
        ResultChecks.throwOnFailure(o)
        // Only entries whose requestId is listed in the group configuration count towards the
        // update flags, the hint, the state and the error.
        val list = requestEntries.filter { source.groupConfiguration.requestIds.contains(it.requestId) }
        val results = list.map { it.result }
        var reqId: List<String>? = source.groupConfiguration.requestIds
        // A single request id is passed on only when the group has exactly one; for example, ["a"]
        // gives "a", while ["a","b"] or a null list gives null.
        if (reqId?.size != 1) reqId = null
        val requestId = reqId?.let { ListEndAccessor.firstOrNull(it) }
        val isUpdate = results.any { it.isUpdate }
        // Each hint is the OR across results, so a single real-time result makes the merged hint
        // real-time.
        val isRealTime = results.any { it.hint.first }
        val isIncremental = results.any { it.hint.second }
        val incrementalHint = ValuePair(isRealTime, isIncremental)
        // No results gives PASSIVE, any INCOMPLETE result gives INCOMPLETE, and otherwise the
        // state is COMPLETE.
        val state: ValueBase.State = if (results.isEmpty()) ValueBase.State.PASSIVE else if (results.any { it.state == ValueBase.State.INCOMPLETE }) ValueBase.State.INCOMPLETE else ValueBase.State.COMPLETE
        // An error is only passed on when every source reported one.
        val lastError = if (!isUpdate && results.all { it.error != null }) results.firstNotNullOfOrNull { it.error } else null
        val successfulResults = requestEntries.mapNotNull { it.result.data }

        val config = source.groupConfiguration
        val mergedResult = if (!successfulResults.isEmpty()) {
            val groupId = config.id
            val isScrollable = config.isScrollable
            // An explicit seed wins; otherwise the first result that offers a seed for this group
            // id supplies it, and the seed may still end up null.
            val seed = seedConnection ?: successfulResults.firstNotNullOfOrNull { it.seedFor(groupId) }

            // Groups are keyed by merge key in a LinkedHashMap: a later result with the same key
            // replaces the group but keeps its first position, so keys A,B and then B,C give A, B
            // (the second one), C.
            val tours = LinkedHashMap<Any?, ConnectionGroup>()
            val connections = LinkedHashSet<Any?>()
            var hasEarlier = false
            var hasLater = false
            for (result in successfulResults) {
                val groups = result.groupsFor(seed, groupId)
                tours.putAll(groups.associateBy { it.entry.mergeKey() })
                // Paging flags are set only for scrollable groups, and only from results that
                // actually contributed groups.
                if (isScrollable && groups.isNotEmpty()) {
                    if (result.getLaterContext() != null) hasLater = true

                    if (result.getEarlierContext() != null) hasEarlier = true
                }

                // The LinkedHashSet drops duplicate connections and keeps the first-seen order
                // across all results.
                connections.addAll(result.getConnections())
                connections.addAll(TripSearchResult.connectionsByGroup(result)[groupId] ?: emptyList())
            }

            val calculationTimes = successfulResults.mapNotNull { it.getCalculationTime() }
            // Only usable when every result carries a calculation time.
            val completeTimes = if (calculationTimes.size != successfulResults.size) null else calculationTimes
            // With complete times, the earliest one across the results becomes the merged request
            // process time.
            val earliestRequestProcessTime = completeTimes?.let { ListEndAccessor.earliestOf(it) }
            val groupsRaw = ListCopies.toArrayList(tours.values)
            val connectionList = ListEndAccessor.toList(connections)
            val firstResult = ListEndAccessor.firstOrNull(successfulResults)
            // Only the first successful result decides the real-time message flag.
            val hasRealTimeMessage = firstResult?.hasRealTimeMessage() ?: false
            ConnectionSearchResult(
                groupsRaw,
                connectionList,
                seed,
                requestOptions,
                hasLater,
                hasEarlier,
                earliestRequestProcessTime,
                hasRealTimeMessage,
                requestId
            )
        } else null
        if (AppUtils.isDebug()) {
            requestEntries.joinToString(" ", transform = DispatchLambda(mergedResult, source))
            config.id
            mergedResult?.size
        }
        return ValueBase(isUpdate, incrementalHint, mergedResult, lastError, state)
    }
}
