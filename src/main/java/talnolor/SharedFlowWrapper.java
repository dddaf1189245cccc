/*
 * Presents a StateSource as a flow. Collection, the replay cache and the current value are all
 * forwarded to that source, and the coroutine job is stored alongside it.
 */
package talnolor;

import java.util.List;

public final class SharedFlowWrapper<T> implements ValueHolder3<T>, Flow, ValueFlow<T> {
    public final StateSource flow;
    public final CoroutineJob dispatcher;

    public SharedFlowWrapper(StateSource stateSource, CoroutineJob coroutineJob) {
        this.flow = stateSource;
        this.dispatcher = coroutineJob;
    }

    @Override
    public Object collect(FlowCollector2 collector, Continuation2 continuation) {
        return this.flow.collect(collector, continuation);
    }

    @Override
    public Flow<T> buffer(CoroutineContext2 context, int capacity, OverflowPolicy onBufferOverflow) {
        // Capacity 0, 1 or -2 combined with DROP_OLDEST returns this wrapper unchanged. Any other
        // combination is passed to FlowFusion.fuse.
        if ((capacity >= 0 && capacity < 2 || capacity == -2) && onBufferOverflow == OverflowPolicy.DROP_OLDEST) {
            return this;
        }
        return FlowFusion.fuse(this, context, capacity, onBufferOverflow);
    }

    @Override
    public List<T> replayCache() {
        return this.flow.replayCache();
    }

    @Override
    public T getValue() {
        return (T) this.flow.getValue();
    }
}
