/*
 * Handles a click on the booking map screen. In finish-trip mode it requests the last location
 * with a callback bound to the fragment. Otherwise it sends a null result and pops the back stack.
 */
package talnolor;

import android.os.BaseBundle;
import android.view.View;

import de.talnolor.positioning.LocationService;

public final class FinishTripClickListener implements View.OnClickListener {

    public final BookingMapScreen fragment;

    public FinishTripClickListener(final BookingMapScreen fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final BaseBundle arguments = this.fragment.getArguments();
        // A fragment without arguments counts as not being in finish-trip mode.
        if (arguments != null && arguments.getBoolean("BookingMapScreen.finish_trip_mode")) {
            ((LocationService) this.fragment.locationService.getValue()).getLastLocation(new FinishTripLocationCallback(this.fragment));
            // Returns early, so in this branch no result is sent and the back stack is not popped.
            return;
        }
        this.fragment.sendResult(null);
        NavigationHelper.findNavigator(this.fragment).popBackStack();
    }
}
