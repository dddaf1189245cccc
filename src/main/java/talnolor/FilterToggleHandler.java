/*
 * Turns a boolean toggle into an update of the search parameters held by the fragment's view
 * model, setting or removing the UIC filter.
 */
package talnolor;

public final class FilterToggleHandler implements UnaryFunction<Object, Object> {
    public final TrainSearchFragment fragment;

    public FilterToggleHandler(TrainSearchFragment trainSearchFragment) {
        this.fragment = trainSearchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException if a null Boolean arrives.
        boolean booleanValue = (Boolean) obj;
        TrainSearchParamsModel trainSearchParamsModel = this.fragment.getViewModel();
        // When off, the filter slot is set to null; every other field is kept.
        JourneyMatchRequestParams params = trainSearchParamsModel.getCurrentParams();
        // The params are replaced by a copy, so the current object is not modified; when on, the
        // model's UIC filter fills the filter slot.
        trainSearchParamsModel.updateParams(params.copy(params.getPattern(), params.getDate(), params.getTime(), params.getLocation(), booleanValue ? trainSearchParamsModel.getUicFilter() : null, params.getProducts()));
        return Unit.INSTANCE;
    }
}
