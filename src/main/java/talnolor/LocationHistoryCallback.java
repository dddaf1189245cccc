/*
 * Receives the last known position for a history item. The point goes to the view model as its
 * selected result, and then the item's location view, if it has one, refreshes its favorite state.
 */
package talnolor;

import de.talnolor.model.GeoPoint;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.ui.history.view.LocationHistoryItemView;
import de.talnolor.ui.view.LocationView;

public final class LocationHistoryCallback implements LocationService.LastLocationCallback {
    public final LocationHistoryItemView view;
    public final LocationViewModel target;

    public LocationHistoryCallback(LocationHistoryItemView locationHistoryItemView, LocationViewModel model) {
        this.view = locationHistoryItemView;
        this.target = model;
    }

    @Override
    public final void set(GeoPositioning geoPositioning) {
        LocationHistoryItemView locationHistoryItemView = this.view;
        // A null positioning still reaches setSelectedResult, as a null point.
        GeoPoint point = geoPositioning != null ? geoPositioning.getPoint() : null;
        this.target.setSelectedResult(point);
        LocationView locationView = locationHistoryItemView.getLocationView();
        if (locationView != null) {
            locationView.updateFavoriteState();
        }
    }
}
