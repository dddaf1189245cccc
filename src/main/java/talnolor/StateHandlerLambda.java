/*
 * Passes the first argument, a LocalDateTime, to the view model's setProductMask. The second
 * argument must be a non-null Boolean, since it is cast and unboxed.
 */
package talnolor;

import kotlinx.datetime.LocalDateTime;

public final class StateHandlerLambda implements TwoArgFunction {
    public final StationViewModel viewModel;

    public StateHandlerLambda(StationViewModel stationViewModel) {
        this.viewModel = stationViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LocalDateTime value = (LocalDateTime) obj;
        ((Boolean) obj2).booleanValue();
        this.viewModel.setProductMask(value);
        return Unit.INSTANCE;
    }
}
