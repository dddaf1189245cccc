/*
 * Runnable that asks the overlay list to invalidate against the map view, then makes the given
 * overlay visible if one was supplied.
 */
package talnolor;

import de.talnolor.haconmap.view.MapView;

public final class MapViewUpdateTask implements Runnable {
    public final MapView mapView;
    public final MapOverlayItem overlay;
    public final MapOverlayList mapController;

    public MapViewUpdateTask(MapOverlayList mapOverlayList, MapView mapView, MapOverlayItem overlay) {
        this.mapView = mapView;
        this.overlay = overlay;
        this.mapController = mapOverlayList;
    }

    @Override
    public final void run() {
        this.mapController.invalidateAll(this.mapView);
        MapOverlayItem mapOverlayItem = this.overlay;
        // A null overlay is allowed; in that case only the invalidation happens.
        if (mapOverlayItem != null) {
            mapOverlayItem.setVisible(true);
        }
    }
}
