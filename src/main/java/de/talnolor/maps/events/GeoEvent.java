package de.talnolor.maps.events;

import de.talnolor.model.GeoPoint;

import talnolor.HandledEvent;

/**
 * An event that is related to a geo location (longitude + latitude).
 */
public abstract class GeoEvent extends HandledEvent {

    /**
     * Kept public and final so listeners can read the position without the getter. It may be null,
     * because the subclass can pass an unresolved position.
     */
    public final GeoPoint geoPoint;

    /**
     * Only the reference is stored and nothing is checked, so a null position passes through
     * unchanged.
     */
    public GeoEvent(GeoPoint geoPoint) {
        super();
        this.geoPoint = geoPoint;
    }

    /**
     * Returns the coordinates this event occurred at.
     *
     * @return the coordinates
     */
    public GeoPoint getGeoPoint() {
        return geoPoint;
    }
}
