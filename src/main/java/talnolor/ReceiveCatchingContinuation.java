/*
 * Continuation for the channel's receiveCatchingOnNoWaiterSuspend. It stores the resume value,
 * sets the top bit of label to mark a resume, and calls that method again with itself.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

@CoroutineTrace(
    c = "kotlinx.coroutines.channels.BufferedChannel",
    f = "BufferedChannel.kt",
    l = {3117},
    m = "receiveCatchingOnNoWaiterSuspend-GKJJFZk"
)
public final class ReceiveCatchingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UiEventChannel<Object> channel;

    public ReceiveCatchingContinuation(UiEventChannel channel, ContinuationImpl continuation) {
        super(continuation);
        this.channel = channel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        AtomicLongFieldUpdater countersUpdater = UiEventChannel.countersUpdater;
        Object obj1 = this.channel.receiveCatchingOnNoWaiterSuspend(null, 0, 0L, this);
        // The COROUTINE_SUSPENDED marker passes through unchanged, while any other value is
        // wrapped in a ChannelResult.
        return obj1 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj1 : new ChannelResult(obj1);
    }
}
