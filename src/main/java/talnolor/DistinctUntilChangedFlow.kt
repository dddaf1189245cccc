/*
 * Wraps an upstream flow and, on each collection, hands every upstream value to a new
 * DropWhileCollector that holds a new flag, the downstream collector and the predicate.
 */
package talnolor

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctUntilChangedFlow(
    @JvmField
    val upstream: Flow<*>,
    @JvmField
    val predicate: suspend (Any?, Any?) -> Boolean
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The flag is created per collect call, so separate collections never share it.
        val flag = Ref.BooleanRef();
        val collectorDistinct = DropWhileCollector(flag, collector, predicate);

        upstream.collect(
            collectorDistinct
        )
    }
}
