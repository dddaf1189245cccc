/*
 * When invoked, clears the holder's loading flag, then calls its loader with the stored context
 * and false, and returns Unit.
 */
package talnolor;

public final class ResetLoadingAction implements Function0 {
    public final LoadingStateModel holder;
    public final Context2 context;

    public ResetLoadingAction(LoadingStateModel loadingStateModel, Context2 context2) {
        this.holder = loadingStateModel;
        this.context = context2;
    }

    @Override
    public final Object invoke() {
        LoadingStateModel loadingStateModel = this.holder;
        loadingStateModel.loadingState.setValue(false);
        loadingStateModel.loader.load(this.context, false);
        return Unit.INSTANCE;
    }
}
