package talnolor;

import de.talnolor.model.GeoPoint;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.ui.view.LocationView;

/**
 * Hands the last known position to a location header's view model and refreshes the favourite
 * state of the view that shows it.
 */
public final class LastPositionCallback implements LocationService.LastLocationCallback {
    public final LocationViewModel target;
    public final LocationView view;

    public LastPositionCallback(LocationViewModel model, LocationView locationView) {
        this.target = model;
        this.view = locationView;
    }

    @Override
    public final void set(GeoPositioning geoPositioning) {
        // A null positioning stores a null point rather than skipping the update.
        GeoPoint point = geoPositioning != null ? geoPositioning.getPoint() : null;
        this.target.setSelectedResult(point);
        this.view.updateFavoriteState();
    }
}
