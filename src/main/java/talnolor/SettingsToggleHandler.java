package talnolor;

public final class SettingsToggleHandler implements UnaryFunction<Object, Object> {
    public final TrainSearchFragment owner;

    public SettingsToggleHandler(TrainSearchFragment trainSearchFragment) {
        this.owner = trainSearchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        TrainSearchParamsModel trainSearchParamsModel = this.owner.getViewModel();
        // Arrival state is copied in only when the toggle is on and cleared otherwise; every
        // other field is kept.
        JourneyMatchRequestParams params = trainSearchParamsModel.getCurrentParams();
        trainSearchParamsModel.updateParams(params.copy(params.getPattern(), params.getDate(), booleanValue ? trainSearchParamsModel.getArrivalState().getValue() : null, params.getLocation(), params.getUicFilter(), params.getProducts()));
        return Unit.INSTANCE;
    }
}
