package talnolor;

public final class ForwardingFlow implements Flow {
    public final UpstreamFlow upstream;

    public ForwardingFlow(UpstreamFlow upstreamFlow) {
        this.upstream = upstreamFlow;
    }

    @Override
    public final Object collect(FlowCollector2 flowCollector, Continuation2 continuation) {
        // Upstream items go through a FlattenConcatCollector around the caller's collector.
        FlattenConcatCollector collector = new FlattenConcatCollector<>(flowCollector);
        Object obj = upstream.collect(collector, continuation);
        // The suspension marker must pass through unchanged; every other upstream result collapses
        // to Unit.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }
}
