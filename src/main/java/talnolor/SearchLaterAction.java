/*
 * Suspend lambda that refreshes the group repository registered under a key in the overview view
 * state. create copies the key into a new instance and stores the view state as its scope; invoke
 * does the same and then runs the body at once.
 */
package talnolor;

@SuspendMetadata(c = "de.talnolor.planner.overview.ConnectionOverviewViewModel$searchLater$1", f = "ConnectionOverviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchLaterAction extends SuspendLambda implements TwoArgFunction {
    public final String key;
    public Object scope;

    public SearchLaterAction(String key, Continuation2<? super SearchLaterAction> continuation) {
        super(2, (Continuation2) continuation);
        this.key = key;
    }

    @Override
    public final Continuation2<Unit> create(Object value, Continuation2<?> continuation) {
        SearchLaterAction action = new SearchLaterAction(this.key, (Continuation2) continuation);
        action.scope = value;
        return (Continuation2<Unit>) (Continuation2) action;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value must be an OverviewState.ViewState, otherwise the cast throws
        // ClassCastException.
        return ((SearchLaterAction) (Object) create((OverviewState.ViewState) value, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed outcome is rethrown before any work is done.
        ResultKt.throwOnFailure(outcome);
        GroupRequestRepository groupRequestRepository = (GroupRequestRepository) ((OverviewState.ViewState) this.scope).groupRepositories.get(this.key);
        // A key with no repository does nothing; the body never suspends and always returns Unit.
        if (groupRequestRepository != null) {
            ((RefreshableRepository) groupRequestRepository).refresh();
        }
        return Unit.INSTANCE;
    }
}
