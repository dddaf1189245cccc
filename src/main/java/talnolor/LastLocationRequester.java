/*
 * Receives the last known position for the location search screen. If a position exists, it posts
 * a marker update through the UI-thread helper. It then starts a fresh location request in every
 * case, feeding the fragment's location update listener.
 */
package talnolor;

import de.talnolor.model.GeoPoint;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.utils.AppUtils;

public final class LastLocationRequester implements LocationService.LastLocationCallback {

    public final LocationSearchFragment mapModel;

    public final LocationService locationService;

    public LastLocationRequester(LocationSearchFragment locationSearchFragment, LocationService locationService2) {
        this.mapModel = locationSearchFragment;
        this.locationService = locationService2;
    }

    @Override
    public final void set(GeoPositioning geoPositioning) {
        LocationSearchFragment fragment = this.mapModel;
        // Null means no cached position. The marker is left unchanged, but a new request is still
        // made below.
        if (geoPositioning != null) {
            LocationMarkerModel markerModel = fragment.markerModel;
            GeoPoint point = geoPositioning.getPoint();
            AppUtils.runOnUiThread(new PositionUpdate(markerModel, point));
        }
        // This runs for both null and non-null input, so live updates begin whether or not a last
        // position existed.
        this.locationService.requestLocation(fragment.locationUpdateListener);
    }
}
