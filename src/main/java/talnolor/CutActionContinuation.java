/*
 * Coroutine body that performs a cut on the SelectionManager once launched; it never suspends, so
 * invokeSuspend runs to completion in a single step.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.foundation.text.selection.TextFieldSelectionManager$showSelectionToolbar$1$cut$1$1", f = "TextFieldSelectionManager.kt", l = {}, m = "invokeSuspend")
public final class CutActionContinuation extends SuspendLambda implements TwoArgFunction {
    public final SelectionManager owner;

    public CutActionContinuation(SelectionManager selectionManager, Continuation2<? super CutActionContinuation> continuation) {
        // Arity 2: the lambda takes the coroutine scope and the continuation.
        super(2, (Continuation2) continuation);
        this.owner = selectionManager;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        // Each launch gets a fresh instance that shares only the owner; the scope argument is not
        // used.
        return (Continuation2<Unit>) (Continuation2) new CutActionContinuation(this.owner, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CutActionContinuation) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the cut is skipped in that
        // case.
        ResultKt.throwOnFailure(obj);
        this.owner.cut();
        return Unit.INSTANCE;
    }
}
