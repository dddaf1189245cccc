package talnolor;

public final class StateHandlerLambda implements TwoArgFunction {
    public final StationViewModel viewModel;

    public StateHandlerLambda(StationViewModel stationViewModel) {
        this.viewModel = stationViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DateTimeValue value = (DateTimeValue) obj;
        ((Boolean) obj2).booleanValue();
        this.viewModel.setProductMask(value);
        return Unit.INSTANCE;
    }
}
