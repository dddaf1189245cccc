package talnolor;

/**
 * Switch listener that turns the UIC filter on or off in the train search parameters.
 */
public final class FilterToggleHandler implements OneArgFunction {
    public final TrainSearchFragment fragment;

    public FilterToggleHandler(TrainSearchFragment trainSearchFragment) {
        this.fragment = trainSearchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = (Boolean) obj;
        TrainSearchParamsModel trainSearchParamsModel = this.fragment.getViewModel();
        // When off, the filter slot is set to null; 47 is the copyWith default mask selecting
        // which arguments to keep.
        trainSearchParamsModel.updateParams(JourneyMatchRequestParams.copyWith(trainSearchParamsModel.currentParams(), null, null, null, null, booleanValue ? trainSearchParamsModel.uicFilter : null, 47));
        return UnitValue.INSTANCE;
    }
}
