/*
 * Implements a two-argument suspend lambda that takes a ViewState and produces a flow of
 * GroupMetrics for one group. invoke creates a fresh instance holding the state and then runs
 * invokeSuspend. That step selects the group's repositories and wraps their combined-state flows.
 * The nested flow merges the latest value of every selected repository into one list with a single
 * aggregated status.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import de.talnolor.model.ConnectionHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

@Suppress("UNCHECKED_CAST")
internal class MainGroupMetricsFlowLambda(
    private val groupKey: String,
    completion: Continuation<MainGroupMetricsFlowLambda>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {

    private var stateValue: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        MainGroupMetricsFlowLambda(groupKey, completion as Continuation<MainGroupMetricsFlowLambda>).also {
            // The state is stored on the new instance because invokeSuspend reads it from
            // stateValue, not from its result argument.
            it.stateValue = value
        } as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as ViewState, p2 as Continuation<*>) as MainGroupMetricsFlowLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = stateValue as ViewState
        // If no group matches, only a repository keyed by groupKey itself can be kept.
        val group = state.groups.firstOrNull { it.key == groupKey }
        // Keeps the group itself and every group listed in its flags
        val repos = state.groupRepositories.filterKeys {
            it == groupKey || group?.flags?.any { f -> f.id == it } == true
        }
        // Every kept value must be a GroupRequestRepository; any other type fails this cast.
        val flows = repos.values.map { repo -> (repo as GroupRequestRepository).combinedState }.toTypedArray()
        return MainGroupMetricsFlow(flows)
    }

    /** Combines the given flows into one [GroupMetrics] flow. */
    class MainGroupMetricsFlow(private val flows: Array<Flow<FlowEvent<out ConnectionHolder>>>) : Flow<GroupMetrics> {
        override suspend fun collect(collector: FlowCollector<GroupMetrics>) {
            combine(*flows) { states ->
                val connections = CollectionUtils2.copyList(states.mapNotNull { it.value })
                val status = when {
                    // INCOMPLETE outranks COMPLETE. For example, statuses [COMPLETE, INCOMPLETE]
                    // give INCOMPLETE, and PASSIVE results only when neither of the two appears.
                    states.any { it.status == FlowEvent.Status.INCOMPLETE } -> FlowEvent.Status.INCOMPLETE
                    states.any { it.status == FlowEvent.Status.COMPLETE } -> FlowEvent.Status.COMPLETE
                    else -> FlowEvent.Status.PASSIVE
                }
                GroupMetrics(connections, status)
            }.collect(collector)
        }
    }
}
