/*
 * According to its metadata, serves as the predicate used by Recomposer's join. It receives a
 * recomposer state and answers whether that state is ShutDown.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.runtime.Recomposer$join$2", f = "Recomposer.kt", l = {}, m = "invokeSuspend")
public final class RecomposerJoinContinuation extends SuspendLambda implements Function22 {

    public Object state;

    public RecomposerJoinContinuation(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        RecomposerJoinContinuation recomposerJoinContinuation = new RecomposerJoinContinuation(2, continuation);
        // The state argument is kept on the new instance because invokeSuspend reads that field
        // rather than its own parameter.
        recomposerJoinContinuation.state = obj;
        return (Continuation2<Unit>) (Continuation2) recomposerJoinContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecomposerJoinContinuation) (Object) create((RecomposerImpl.State) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Returns Boolean true only for ShutDown and false for any other state, and it never
        // suspends.
        return Boolean.valueOf(((RecomposerImpl.State) this.state) == RecomposerImpl.State.ShutDown);
    }
}
