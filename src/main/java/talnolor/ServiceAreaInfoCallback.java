package talnolor;

import de.talnolor.android.R;
import de.talnolor.model.Location;

/**
 * On location selection, opens the booking map for the vehicle's offer and always clears
 * the awaiting-location flag.
 */
public final class ServiceAreaInfoCallback implements OnLocationSelectedListener {
    public final TierBookingDetailsFragment host;

    public ServiceAreaInfoCallback(TierBookingDetailsFragment fragment) {
        this.host = fragment;
    }

    public void onLocationSelected(Location location, int requestCode) {
        TierBookingDetailsFragment tierBookingDetailsFragment = this.host;
        if (location != null) {
            ViewNavigation viewNavigation = ((ViewNavigationHost) tierBookingDetailsFragment.requireActivity()).provideSource();
            boolean z = tierBookingDetailsFragment.getPermissionRequested();
            String str = null;
            // The name of the booked offer (the vehicle's), null while no usage is loaded.
            String name = tierBookingDetailsFragment.getViewModel().getUsageLabel().getValue();
            // The service area hint is only shown when permission was requested; otherwise the
            // info stays null.
            String info = tierBookingDetailsFragment.getPermissionRequested() ? tierBookingDetailsFragment.getString(R.string.haf_xbook_tier_service_area_info) : str;
            viewNavigation.showScreen(BookingMapScreen.Factory.INSTANCE.newInstance(z, new BookingMapParams(null, name, null, null, null, info, null, null)), 7);
        }
        // Runs even when no location was chosen, so a cancelled pick also ends the wait.
        tierBookingDetailsFragment.getViewModel().getAwaitingLocation().setValue(Boolean.FALSE);
    }
}
