/*
 * Wraps one shared event flow: matches tries a non-suspending emit and returns whether it was
 * accepted, fetch emits with suspension, and getFlow exposes the same flow to collectors.
 */
package talnolor;

public final class EventChannelWrapper implements SuspendPredicate {
    public final EventFlow channel = StringUtils5.sharedFlow(16, 1, OverflowMode.DROP_OLDEST);

    @Override
    public final boolean matches(Event event) {
        return this.channel.tryEmit(event);
    }

    @Override
    public final Flow getFlow() {
        return this.channel;
    }

    @Override
    public final Object fetch(Event event, ContinuationImpl continuationImpl) {
        Object emit = this.channel.emit(event, continuationImpl);
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
