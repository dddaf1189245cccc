/*
 * Coroutine body that, when autoOpen is set, cancels the scope held by store; it has no suspension
 * point and always finishes with Unit.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.nxt.suggestion.SuggestionKt$LastSearch$1$2$2$1", f = "Suggestion.kt", l = {}, m = "invokeSuspend")
public final class SearchCoroutine extends SuspendLambda implements TwoArgFunction {
    public final boolean autoOpen;
    public final ScopeHolder store;

    public SearchCoroutine(boolean z, ScopeHolder scopeHolder, Continuation2<? super SearchCoroutine> continuation2) {
        super(2, (Continuation2) continuation2);
        this.autoOpen = z;
        this.store = scopeHolder;
    }

    // Builds a new instance with the same autoOpen and store; the scope argument is not stored.
    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        return (Continuation2<Unit>) (Continuation2) new SearchCoroutine(this.autoOpen, this.store, (Continuation2) continuation2);
    }

    // Creates a fresh copy and runs its body directly with Unit, so each call repeats the check
    // instead of reusing this instance.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchCoroutine create = (SearchCoroutine) (Object) create((CoroutineScope2) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.autoOpen) {
            ScopeHolder.cancelScope(this.store);
        }
        return Unit.INSTANCE;
    }
}
