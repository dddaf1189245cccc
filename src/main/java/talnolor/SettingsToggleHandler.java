package talnolor;

public final class SettingsToggleHandler implements t36 {
    public final TrainSearchFragment owner;

    public SettingsToggleHandler(TrainSearchFragment trainSearchFragment) {
        this.owner = trainSearchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        TrainSearchParamsModel trainSearchParamsModel = this.owner.getViewModel();
        // Arrival state is copied in only when the toggle is on and cleared otherwise; mask 59
        // keeps every argument except those given.
        trainSearchParamsModel.updateParams(JourneyMatchRequestParams.copy$default(trainSearchParamsModel.currentParams(), null, null, booleanValue ? trainSearchParamsModel.arrivalState.getValue() : null, null, null, 59));
        return ghi.a;
    }
}
