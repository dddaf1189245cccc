/*
 * One-argument callback whose kind picks between two jobs: kind 0 forwards a Location to a wrapped
 * function, and any other kind treats the argument as a Boolean toggle for a train-search
 * fragment's parameters.
 */
package talnolor;

import android.location.Location;


public final class LocationOrToggleCallback implements UnaryFunction {

    public final int kind;
    /**
     * A UnaryFunction for kind 0 or a TrainSearchFragment otherwise; the casts in invoke throw if
     * this does not match kind.
     */
    public final Object target;

    public LocationOrToggleCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean isActive;
        switch (this.kind) {
            case 0:
                ((UnaryFunction) this.target).invoke((Location) obj);
                return Unit.INSTANCE;
            default:
                isActive = ((Boolean) obj).booleanValue();
                TrainSearchParamsModel viewModel = ((TrainSearchFragment) this.target).getViewModel();
                // Every field of the current params is kept except the date.
                JourneyMatchRequestParams params = viewModel.getCurrentParams();
                viewModel.updateParams(params.copy(params.getPattern(), isActive ? viewModel.getDepartureState().getValue() : null, params.getTime(), params.getLocation(), params.getUicFilter(), params.getProducts()));
                return Unit.INSTANCE;
        }
    }
}
