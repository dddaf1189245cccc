/*
 * Runs a suspending transform for each upstream value and cancels the transform still running for
 * the previous value before the next one starts, so a slow transform only finishes if no newer
 * value arrives first. flowCollect opens a coroutine scope and collects the upstream through
 * ScopedFlowCollector, which keeps the current transform job in a shared reference. create
 * rebuilds the operator with new buffer settings but the same transform and upstream.
 */
package talnolor

import kotlin.jvm.internal.Ref

internal class ChannelFlowTransformLatest<T, R>(
    private val transform: suspend FlowCollector2<R>.(value: T) -> Unit,
    flow: Flow<T>,
    context: CoroutineContext2,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlowOperator<T, R>(capacity, onBufferOverflow, context, flow) {

    override fun create(
        context: CoroutineContext2,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ) = ChannelFlowTransformLatest(transform, flow, context, capacity, onBufferOverflow)

    override suspend fun flowCollect(collector: FlowCollector2<R>) {
        // coroutineScope does not return until the last launched transform has completed.
        coroutineScope {
            val ref = Ref.ObjectRef<CoroutineJob?>()
            flow.collect(ScopedFlowCollector(ref, this, collector))
        }
    }

    private inner class ScopedFlowCollector(
        val ref: Ref.ObjectRef<CoroutineJob?>,
        val scope: CoroutineScope2,
        val collector: FlowCollector2<R>,
    ) : FlowCollector2<T> {
        override suspend fun emit(value: T) {
            ref.element?.let { coroutine ->
                // Cancelled previous transform, waiting for child's completion
                coroutine.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
                // Joining lets the cancelled transform fully finish before the next one starts
                // emitting to the same collector.
                coroutine.join()
            }
            // UNDISPATCHED runs the transform at once in the emitting coroutine, up to its first
            // suspension.
            ref.element =
                scope.launch(start = CoroutineStart.UNDISPATCHED) { transform(collector, value) }
        }
    }
}
