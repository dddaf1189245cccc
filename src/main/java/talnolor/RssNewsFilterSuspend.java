/*
 * Suspend lambda that decides whether an Event holds news for one channel. invoke builds a new
 * copy through create, which stores the event in L$0, and runs it at once with Unit. invokeSuspend
 * rethrows a failed result, consumes the event for $channelId and reports whether the consumed
 * state differs from Idle.
 */
package talnolor;

import de.talnolor.data.rss.RssUpdateState;
import de.talnolor.utils.livedata.Event;

@DebugMetadata(c = "de.talnolor.data.rss.RssRepository$hasNews$2", f = "RssRepository.kt", l = {}, m = "invokeSuspend")
public final class RssNewsFilterSuspend extends SuspendLambda implements TwoArgFunction {
    public final String $channelId;
    public Object L$0;

    public RssNewsFilterSuspend(String channelId, Continuation<? super RssNewsFilterSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.$channelId = channelId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        RssNewsFilterSuspend rssNewsFilterSuspend = new RssNewsFilterSuspend(this.$channelId, (Continuation) continuation);
        rssNewsFilterSuspend.L$0 = obj;
        return (Continuation<Unit>) (Continuation) rssNewsFilterSuspend;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        return ((RssNewsFilterSuspend) (Object) create((Event) event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The consumed value is cast to RssUpdateState, so any other type throws
        // ClassCastException. A null passes the cast and is not an instance of Idle, so it yields
        // true.
        return Boolean.valueOf(!(((RssUpdateState) ((Event) this.L$0).consume(this.$channelId)) instanceof RssUpdateState.Idle));
    }
}
