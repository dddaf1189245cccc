/*
 * Passes the last known point to the target, or null when no position is known, then refreshes the
 * favorite state of the flyout's location view.
 */
package talnolor;

import de.talnolor.model.GeoPoint;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.ui.view.LocationView;

public final class LastLocationListener2 implements LocationService.LastLocationCallback {
    public final LocationTarget target;
    public final LocationFlyoutView view;

    public LastLocationListener2(LocationTarget target, LocationFlyoutView flyoutView) {
        this.target = target;
        this.view = flyoutView;
    }

    @Override
    public final void set(GeoPositioning value) {

        GeoPoint geoPoint = value != null ? value.getPoint() : null;
        target.setLocation(geoPoint);
        LocationView locationView = view.locationView;
        // With no location view attached, only the target is updated.
        if (locationView != null) {
            locationView.updateFavoriteState();
        }
    }
}
