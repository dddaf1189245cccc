/*
 * Coroutine body that applies a predictive back handler's enabled flag to its state. create builds
 * a fresh copy for each launch, and invoke runs that copy at once. invokeSuspend returns Unit on
 * every path and always ends by calling dispatch with the flag.
 */
package talnolor;

@CoroutineDebugMetadata(c = "androidx.activity.compose.PredictiveBackHandlerKt$PredictiveBackHandler$2$1", f = "PredictiveBackHandler.kt", l = {}, m = "invokeSuspend")
public final class PredictiveBackInvoke extends SuspendBlock implements TwoArgFunction {
    public final BackHandlerState state;
    public final boolean enabled;

    public PredictiveBackInvoke(BackHandlerState backHandlerState, boolean enabled, Continuation2<? super PredictiveBackInvoke> continuation2) {
        super(2, (Continuation2) continuation2);
        this.state = backHandlerState;
        this.enabled = enabled;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation2) {
        return (Continuation2<UnitValue>) (Continuation2) new PredictiveBackInvoke(this.state, this.enabled, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PredictiveBackInvoke) (Object) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        BackHandlerState backHandlerState = this.state;
        boolean enabled = this.enabled;
        // Only a disable request that arrives while the handler is active and not animating
        // cancels the current back callback first: enabled=false, isAnimating=false, isActive=true
        // takes the cancel path, while enabled=true dispatches directly.
        if (enabled || backHandlerState.isAnimating || !backHandlerState.isActive) {
            backHandlerState.dispatch(enabled);
            return UnitValue.INSTANCE;
        }
        BackCallback callback = backHandlerState.backCallback;
        // A null callback skips the cancel, but dispatch still runs.
        if (callback != null) {
            callback.cancel();
        }
        backHandlerState.dispatch(enabled);
        return UnitValue.INSTANCE;
    }
}
