/*
 * Suspend lambda that writes a title into a ConnectionSearchState held in a MutableState. create
 * makes a fresh instance carrying the same title and state. invoke builds one and runs
 * invokeSuspend directly, and the body finishes without suspending.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.android.nxtcomponents.ui.components.ComposableSingletons$ConnectionSearchKt$lambda$779438072$1$2$1", f = "ConnectionSearch.kt", l = {}, m = "invokeSuspend")
public final class SetTitleEffect extends SuspendLambda implements TwoArgFunction {
    public final String title;
    public final MutableState<ConnectionSearchState> state;

    public SetTitleEffect(String str, MutableState<ConnectionSearchState> mutableState, Continuation2<? super SetTitleEffect> continuation2) {
        super(2, (Continuation2) continuation2);
        this.title = str;
        this.state = mutableState;
    }

    @Override
    public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
        return (Continuation2<Unit>) (Continuation2) new SetTitleEffect(title, state, (Continuation2) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetTitleEffect) (Object) create((CoroutineScope2) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        MutableState<ConnectionSearchState> mutableState = state;
        // Replaces the state value with a copy carrying the new title; the other arguments, 0L and
        // 6, go to copy as given.
        mutableState.setValue(ConnectionSearchState.copy(mutableState.getValue(), title, 0L, 6));
        return Unit.INSTANCE;
    }
}
