package talnolor;

import android.location.Location;

import com.siemens.sdk.flow.loyalty.presentation.nextgen.details.NextgenVoucherDetailsViewModel;

public final class LocationOrToggleCallback implements UnaryFunction {

    public final int kind;
    public final Object target;

    public LocationOrToggleCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * With kind 0, the call is forwarded to the location callback. Any other kind takes a Boolean
     * and sets the departure state in the search params while it is true, or clears it when false.
     */
    @Override
    public final Object invoke(Object obj) {
        boolean isActive;
        switch (this.kind) {
            case 0:
                return NextgenVoucherDetailsViewModel.invokeLocationCallback((UnaryFunction) this.target, (Location) obj);
            default:
                isActive = ((Boolean) obj).booleanValue();
                TrainSearchParamsModel viewModel = ((TrainSearchFragment) this.target).getViewModel();
                // The mask 61 makes copy$default keep every field of the current params except the
                // one passed in.
                viewModel.updateParams(JourneyMatchRequestParams.copy$default(viewModel.currentParams(), null, isActive ? viewModel.departureState.getValue() : null, null, null, null, 61));
                return Unit.INSTANCE;
        }
    }
}
