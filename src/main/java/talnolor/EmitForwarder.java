/*
 * Flow collector that passes each emitted value and the caller's continuation to a FlowSink. It
 * returns the suspension marker when the sink suspends, and Unit otherwise.
 */
package talnolor;

public final class EmitForwarder<T> implements FlowCollector<T> {
    public final FlowSink $sink;

    public EmitForwarder(final FlowSink sink) {
        this.$sink = sink;
    }

    @Override
    public final Object emit(T value, final Continuation6<? super Unit> continuation6) {
        final Object emit = this.$sink.emit(continuation6, value);
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }
}
