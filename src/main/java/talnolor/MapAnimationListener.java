/*
 * When a map animation finishes, copies the map view's zoom level and centre into the controller's
 * fields so that they match where the animation ended.
 */
package talnolor;

import de.talnolor.maps.MapAnimationCallback;

public final class MapAnimationListener implements MapAnimationCallback {
    public final ViewBinder2 mapController;

    @Override
    public void animationFinished() {
        ViewBinder2 viewBinder = this.mapController;
        viewBinder.zoomLevel = viewBinder.mapView.getZoomLevel();
        viewBinder.center = viewBinder.mapView.getCenter();
    }

    public MapAnimationListener(ViewBinder2 mapController) {
        this.mapController = mapController;
    }
}
