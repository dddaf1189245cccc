/*
 * One-shot coroutine body that clears a second flag once loading is over. If the loading state
 * holds false, the shown state is set to false; otherwise both states are left unchanged. invoke
 * creates a fresh copy bound to the given continuation and runs it immediately, and the body never
 * suspends.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.nxt.connection.ConnectionOverviewScreen$ComposeContent$2$1", f = "ConnectionOverviewScreen.kt", l = {}, m = "invokeSuspend")
public final class ResetLoadingFlagSuspend extends SuspendLambda implements TwoArgFunction {
    public final MutableState loadingState;
    public final MutableState<Boolean> shownState;

    public ResetLoadingFlagSuspend(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.loadingState = mutableState;
        this.shownState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetLoadingFlagSuspend) (Object) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.b(obj);
        // loadingState is raw-typed, so a value that is not a Boolean throws ClassCastException
        // here.
        if (!((Boolean) loadingState.getValue()).booleanValue()) {
            this.shownState.setValue(Boolean.FALSE);
        }
        return Unit.a;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ResetLoadingFlagSuspend(loadingState, this.shownState, continuation);
    }
}
