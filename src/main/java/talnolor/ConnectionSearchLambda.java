/*
 * Suspend block that writes a text into a shared connection-search state. create builds a fresh
 * copy bound to the same text and state, invoke creates one and runs it at once, and invokeSuspend
 * replaces the state's value.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.android.nxtcomponents.ui.components.ComposableSingletons$ConnectionSearchKt$lambda$779438072$1$1$1", f = "ConnectionSearch.kt", l = {}, m = "invokeSuspend")
public final class ConnectionSearchLambda extends SuspendLambda implements TwoArgFunction {

    public final String text;

    public final MutableState<ConnectionSearchState> state;

    public ConnectionSearchLambda(String str, MutableState<ConnectionSearchState> mutableState, Continuation2<? super ConnectionSearchLambda> continuation) {
        super(2, (Continuation2) continuation);
        this.text = str;
        this.state = mutableState;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new ConnectionSearchLambda(this.text, this.state, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectionSearchLambda) (Object) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure, before the state is touched.
        ResultKt.throwOnFailure(obj);
        MutableState<ConnectionSearchState> mutableState = this.state;
        // Builds the replacement from the state's current value and the stored text; nothing here
        // suspends, so the block finishes in a single call and returns Unit.
        mutableState.setValue(ConnectionSearchState.copy(mutableState.getValue(), this.text, 0L, 6));
        return Unit.INSTANCE;
    }
}
