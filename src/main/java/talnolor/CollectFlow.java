/*
 * Channel-flow operator that passes an upstream flow through unchanged. Fusing it with a new
 * context, capacity or overflow policy yields a copy over the same upstream flow.
 */
package talnolor;

public final class CollectFlow<T> extends FlowOperator<T, T> {
    /**
     * The last argument is a default-argument mask: bit 2 selects the empty context, bit 4 selects
     * capacity -3 and bit 8 selects SUSPEND. For example, mask 14 applies all three defaults.
     */
    public CollectFlow(Flow flow, CoroutineContext coroutineContext, int i, BufferOverflowPolicy bufferOverflowPolicy, int i2) {
        super((i2 & 4) != 0 ? -3 : i, (i2 & 8) != 0 ? BufferOverflowPolicy.SUSPEND : bufferOverflowPolicy, (i2 & 2) != 0 ? EmptyCoroutineContext.a : coroutineContext, flow);
    }

    public CollectFlow(int i, BufferOverflowPolicy bufferOverflowPolicy, CoroutineContext coroutineContext, Flow flow) {
        super(i, bufferOverflowPolicy, coroutineContext, flow);
    }

    @Override
    public final ChannelFlow<T> i(CoroutineContext coroutineContext, int i, BufferOverflowPolicy bufferOverflowPolicy) {
        return new CollectFlow<>(i, bufferOverflowPolicy, coroutineContext, d);
    }

    @Override
    public final Flow<T> j() {
        return d;
    }

    @Override
    public final Object l(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        Object collect = d.collect(flowCollector, continuation);
        // The suspension marker is passed up unchanged; any other completed value is reported as
        // Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.a;
    }
}
