/*
 * Click handler on a bike booking details screen. Each click asks the fragment's view model to run
 * the PAUSE_USAGE operation with a null second argument.
 */
package talnolor;

import android.view.View;

import de.talnolor.booking.service.GenericOperationDto;
import de.talnolor.booking.viewmodel.NextbikeBookingDetailsViewModel;

public final class PauseUsageClickListener implements View.OnClickListener {
    public final NextbikeBookingDetailsFragment owner;

    public PauseUsageClickListener(NextbikeBookingDetailsFragment nextbikeBookingDetailsFragment) {
        this.owner = nextbikeBookingDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        NextbikeBookingDetailsViewModel vm = this.owner.getViewModel();
        // getClass() acts only as a null check: a missing view model throws before the operation
        // object is built.
        vm.getClass();
        vm.executeOperation(new GenericOperationDto("PAUSE_USAGE", null));
    }
}
