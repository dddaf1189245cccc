/*
 * A suspend lambda of arity two that pastes through its TextFieldSelectionManager. create makes a
 * fresh instance sharing the same manager, and invoke builds one for the given completion and runs
 * it with Unit. invokeSuspend checks the incoming result for failure before making one paste call,
 * and then returns Unit rather than suspending.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.foundation.text.selection.TextFieldSelectionManager$showSelectionToolbar$1$paste$1$1", f = "TextFieldSelectionManager.kt", l = {}, m = "invokeSuspend")
public final class ShowToolbarPasteAction extends SuspendLambda implements TwoArgFunction {
    public final TextFieldSelectionManager manager;

    public ShowToolbarPasteAction(TextFieldSelectionManager manager, Continuation<? super ShowToolbarPasteAction> continuation) {
        super(2, (Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowToolbarPasteAction(this.manager, ((Continuation)completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // scope must be a CoroutineScope2 or the cast throws ClassCastException; after that cast,
        // create ignores the scope.
        return ((ShowToolbarPasteAction) (Object) this.create(((CoroutineScope2)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.manager.paste();
        return Unit.INSTANCE;
    }
}
