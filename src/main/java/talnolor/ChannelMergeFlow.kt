/*
 * Merges several flows into one channel-backed flow. Each source is collected in its own
 * coroutine, so items arrive interleaved in the order they are produced, not source by source.
 * Context, capacity and overflow policy are handled by ChannelFlow, and create rebuilds the same
 * merge when those settings are fused.
 */
package talnolor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch

@OptIn(InternalCoroutinesApi::class)
internal class ChannelMergeFlow<T>(
    private val flows: Iterable<Flow<T>>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * The launched coroutines are children of the producer scope, so the channel stays open until
     * every source completes. A failure in one source cancels the others. One collector is shared
     * by all sources.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        val collector = ChannelCollector(scope)
        for (flow in flows) {
            scope.launch {
                flow.collect(collector)
            }
        }
    }

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = ChannelMergeFlow(flows, context, capacity, onBufferOverflow)

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        return super.produceImpl(scope)
    }
}
