/*
 * Coroutine body that, once started in a scope, launches seven separate observers for the
 * navigation view model and then returns Unit without suspending. create builds a new instance
 * with the same view model and stores the scope on it. invoke runs create and then invokeSuspend
 * on that new instance, so the scope field is set before it is read. Every observer receives the
 * same view model and is launched in that stored scope.
 */
package talnolor;

@DebugMetadata(
        c = "com.siemens.live.navigation.ui.nxt.presentation.navigation.LiveNavigationViewModel$observeNavigationUpdates$1",
        f = "LiveNavigationViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NavigationUpdatesCollector2 extends SuspendLambda implements TwoArgFunction {
    public Object scope;
    public final LiveNavigationViewModel viewModel;

    public NavigationUpdatesCollector2(final LiveNavigationViewModel viewModel,
                                       final Continuation<? super NavigationUpdatesCollector2> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(final Object scope, final Continuation<?> continuation) {
        final NavigationUpdatesCollector2 collector2 = new NavigationUpdatesCollector2(this.viewModel, (Continuation) continuation);
        collector2.scope = scope;
        return (Continuation<Unit>) (Continuation) collector2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((NavigationUpdatesCollector2) (Object) this.create((CoroutineScope2) o, (Continuation<?>) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // This relies on create having stored the scope; on an instance built only by the
        // constructor, the scope here would be null and would be handed to launch.
        final CoroutineScope2 s = (CoroutineScope2) this.scope;
        final LiveNavigationViewModel viewModel = this.viewModel;
        // The launches happen in the order of these lines, but nothing here waits for any of them
        // to start or finish.
        CoroutineLauncher.launch(s, null, null, new ObserveDestinationCoroutine(viewModel, null), 3);
        CoroutineLauncher.launch(s, null, null, new DestinationReachedObserver(viewModel, null), 3);
        CoroutineLauncher.launch(s, null, null, new ObserveRouteCoroutine(viewModel, null), 3);
        CoroutineLauncher.launch(s, null, null, new ObserveInstructionsSuspendLambda(viewModel, null), 3);
        CoroutineLauncher.launch(s, null, null, new CurrentInstructionIndexObserver(viewModel, null), 3);
        CoroutineLauncher.launch(s, null, null, new ObserveTripLegRatiosJob(viewModel, null), 3);
        CoroutineLauncher.launch(s, null, null, new EstimatedArrivalObserver(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
