/*
 * Suspend lambda that runs a copy on a TextFieldSelectionManager. create makes a fresh instance
 * for each run that shares the same manager, and invoke builds one and runs its body with Unit.
 */
package talnolor;

@CoroutineDebugInfo(c = "androidx.compose.foundation.text.selection.TextFieldSelectionManager$showSelectionToolbar$1$copy$1$1", f = "TextFieldSelectionManager.kt", l = {}, m = "invokeSuspend")
public final class ShowToolbarCopySuspend extends SuspendLambda implements BinaryFunction {
    public final TextFieldSelectionManager manager;

    public ShowToolbarCopySuspend(TextFieldSelectionManager textFieldSelectionManager, Continuation2<? super ShowToolbarCopySuspend> continuation2) {
        super(2, (Continuation2) continuation2);
        this.manager = textFieldSelectionManager;
    }

    @Override
    public final Continuation2<UnitResult> create(Object obj, Continuation2<?> continuation2) {
        // A new instance for each call keeps runs independent; only the manager is shared.
        return (Continuation2<UnitResult>) (Continuation2) new ShowToolbarCopySuspend(this.manager, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body once, right away, and returns its result.
        return ((ShowToolbarCopySuspend) (Object) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resumption result before the copy runs.
        ResultKt.throwOnFailure(obj);
        // Completes at once; it never suspends. Copies the selection and collapses it.
        this.manager.copy(true);
        return UnitResult.INSTANCE;
    }
}
