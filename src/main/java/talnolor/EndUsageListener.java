/*
 * Listens for a location result and, when a location with a geo point arrives, sends an END_USAGE
 * action carrying that latitude and longitude to the fragment's booking-details view model. A null
 * location or point does nothing, and the integer argument is not read.
 */
package talnolor;

import de.talnolor.model.GeoPoint;
import de.talnolor.model.Location;

public final class EndUsageListener implements LocationResultListener {
    public final NextbikeBookingDetailsFragment fragment;

    public EndUsageListener(NextbikeBookingDetailsFragment nextbikeBookingDetailsFragment) {
        this.fragment = nextbikeBookingDetailsFragment;
    }

    @Override
    public final void onLocationResult(Location location, int i) {
        GeoPoint point;
        if (location != null && (point = location.getGeoPoint()) != null) {
            BookingDetailsViewModel viewModel = this.fragment.getViewModel();
            GeoLocation endUsageLocation = new GeoLocation(Double.valueOf(point.getLatitude()), Double.valueOf(point.getLongitude()));
            // Throws NullPointerException here if the fragment returned no view model.
            viewModel.getClass();
            viewModel.performAction("END_USAGE", new ActionPayload(1, endUsageLocation));
        }
    }
}
