package de.talnolor.maps.events;

import de.talnolor.maps.component.ZoomPositionBuilder;
import de.talnolor.model.GeoPoint;

/**
 * An event which contains information about a new, updated or moved camera position.
 */
public interface CameraEvent {

    /**
     * Returns the center of the camera.
     *
     * @return the center
     */
    GeoPoint getCenter();

    /**
     * Returns whether this was an animated camera move.
     *
     * @return whether the camera move was animated
     */
    boolean isAnimated();

    /**
     * Returns whether this was caused by a user interaction (touch, multi touch).
     *
     * @return <code>true</code>, if this was caused by a user, <code>false</code> if this occurred by code (app), for example by zooming (or animating) the map programmatically.
     */
    boolean getUserInteraction();

    /**
     * Returns the bounds north east and south west of this camera move.
     */
    GeoPoint[] getBounds();

    /**
     * @return the zoom of the camera if changed, null otherwise
     */
    Float getZoom();

    /**
     * @return the bearing of the camera if changed, null otherwise
     */
    Float getBearing();

    /**
     * @return the tilt of the camera if changed, null otherwise
     */
    Float getTilt();

    /**
     * Converts this camera state back into a zoom position, so a recorded camera move can be
     * replayed through MapComponent.zoom. Zoom, bearing and tilt are nullable here, so a converted
     * builder may carry only the values that changed.
     */
    ZoomPositionBuilder toZoomPositionBuilder();
}
