/*
 * Coroutine lambda that looks up one group's combined state in a connection-overview view state.
 * create makes a new copy bound to the given view state. invoke builds such a copy and runs its
 * body at once, with no suspension. The body returns the combined state of the repository stored
 * under key, or null when there is none.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.planner.overview.ConnectionOverviewViewModel$getResult$1", f = "ConnectionOverviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class ResultLookupContinuation extends SuspendLambda implements Function22 {
    public Object viewState;
    public final String key;

    public ResultLookupContinuation(String str, Continuation2<? super ResultLookupContinuation> continuation2) {
        super(2, (Continuation2) continuation2);
        this.key = str;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        // A new instance for each call keeps each captured view state separate from the others.
        ResultLookupContinuation continuation = new ResultLookupContinuation(this.key, (Continuation2) continuation2);
        continuation.viewState = obj;
        return (Continuation2<Unit>) (Continuation2) continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultLookupContinuation) (Object) create((ConnectionOverviewViewModel.ViewState) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the lambda is resumed with a failure result.
        ResultKt.throwOnFailure(object);
        // The lookup uses the view state bound by create, not any argument of this method.
        RequestRepository repository = (RequestRepository) ((ConnectionOverviewViewModel.ViewState) this.viewState).groupRepositories.get(this.key);
        if (repository == null) {
            return null;
        }
        // Any repository found under this key must be a GroupRequestRepository, or the cast throws
        // ClassCastException.
        return ((GroupRequestRepository) repository).combinedState;
    }
}
