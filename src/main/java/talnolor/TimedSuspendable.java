/*
 * Extends ScreenDensity with a dispatcher, timestamp, state and event handling; both default run
 * methods ignore the time argument and just call the block with this and the continuation, and the
 * delay defaults to zero.
 */
package talnolor;

public interface TimedSuspendable extends ScreenDensity {
    default Object runSuspend(long timeMillis, TwoArgFunction block, ContinuationBase continuation) {
        return block.invoke(this, continuation);
    }

    default Object runSuspendWith(long timeMillis, SuspendBlock block, Continuation2 continuation) {
        return block.invoke(this, continuation);
    }

    EventDispatcher getDispatcher();

    long getTimestamp();

    DimensionSpec getState();

    Object handle(EventPass pass, ResultContinuation continuation);

    default long getDelayMillis() {
        return 0L;
    }
}
