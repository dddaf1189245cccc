/*
 * Coroutine lambda that sets the view model's loadingEventState event to true. invoke calls create
 * to build a fresh instance bound to the given continuation. It then runs invokeSuspend on that
 * instance with Unit. The body never suspends, so invoke always returns Unit directly.
 */
package talnolor;

import de.talnolor.utils.livedata.EventKt;

@DebugMetadata(c = "de.talnolor.planner.overview.ConnectionOverviewViewModel$onCommuterTripCreated$1", f = "ConnectionOverviewViewModel.kt", l = {}, m = "invokeSuspend")
public final class CommuterTripCreatedAction extends SuspendLambda implements TwoArgFunction {
    public final ConnectionOverviewViewModel $viewModel;

    public CommuterTripCreatedAction(ConnectionOverviewViewModel connectionOverviewViewModel, Continuation<? super CommuterTripCreatedAction> continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, (Continuation) continuation);
        this.$viewModel = connectionOverviewViewModel;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return ((CommuterTripCreatedAction) (Object) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The scope value is not stored; only the captured view model moves to the new instance.
        return (Continuation<Unit>) (Continuation) new CommuterTripCreatedAction(this.$viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through throwOnFailure first, so a failure raised there stops
        // the event update.
        ResultHelper.throwOnFailure(result);
        EventKt.setEvent(this.$viewModel.loadingEventState, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
