/*
 * Groups a StateDispatcher built from the host with one shared singleton for each screen state.
 * dispatch calls are forwarded to that dispatcher unchanged.
 */
package talnolor;

/**
 * Holds the screen states and dispatches state data to the given callbacks.
 */
public final class ScreenStates {
    public final StateDispatcher dispatcher;
    public final DismissIfVisibleLambda loadingState;
    public final EmptyScreenState emptyState;
    public final BottomSheetCollapse errorState;
    public final DismissibleLambda offlineState;
    public final RetryScreenState retryState;
    public final SuccessScreenState successState;
    public final IdleScreenState idleState;

    public ScreenStates(ScreenStateHost timer) {
        dispatcher = new StateDispatcher(timer);
        // Each state field points at a shared INSTANCE, so every ScreenStates object refers to the
        // same state objects; only the dispatcher is created per instance.
        loadingState = DismissIfVisibleLambda.INSTANCE;
        errorState = BottomSheetCollapse.INSTANCE;
        emptyState = EmptyScreenState.INSTANCE;
        offlineState = DismissibleLambda.INSTANCE;
        retryState = RetryScreenState.INSTANCE;
        successState = SuccessScreenState.INSTANCE;
        idleState = IdleScreenState.INSTANCE;
    }

    public final <T extends ScreenState> void dispatch(T stateData, UnaryFunction<? super T, Unit> processAction, NoArgFunction<Unit> doMap) {
        dispatcher.dispatch(stateData, processAction, doMap);
    }
}
