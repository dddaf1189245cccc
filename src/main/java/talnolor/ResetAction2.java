/*
 * Action that swaps the request view model's current connection request params for their reverse()
 * and returns Unit. If the current value is null, the reverse() call throws NullPointerException.
 */
package talnolor;

public final class ResetAction2 implements NoArgFunction {
    public final ConnectionOverviewFragment viewModel;

    public ResetAction2(final ConnectionOverviewFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        final MutableStateFlow paramsFlow = this.viewModel.getRequestViewModel().requestParams;
        paramsFlow.updateState(null, ((ConnectionRequestParams)paramsFlow.getValue()).reverse());
        return Unit.INSTANCE;
    }
}
