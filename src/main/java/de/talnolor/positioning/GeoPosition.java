/*
 * Adapts one Android Location to the GeoPositioning contract. Each getter reads the wrapped
 * Location on every call, so later changes to that Location show through.
 */
package de.talnolor.positioning;

import android.location.Location;

import de.talnolor.model.GeoPoint;

/**
 * A single position based on an Android {@link Location}.
 */
public class GeoPosition extends GeoPositioning {

    public Location location;


    public GeoPosition(Location l) {
        location = l;
    }


    @Override
    public int getAccuracy() {
        // The int cast truncates fractional meters toward zero, so 12.9 becomes 12.
        return (int) location.getAccuracy();
    }

    @Override
    public AccuracyType getAccuracyType() {
        if (location.hasAccuracy()) {
            return AccuracyType.METERS;
        }
        return AccuracyType.UNKNOWN;
    }

    @Override
    public int getAltitude() {
        // Truncated to whole meters the same way as the accuracy.
        return (int) location.getAltitude();
    }

    @Override
    public AltitudeType getAltitudeType() {
        if (location.hasAltitude()) {
            return AltitudeType.METERS_NN;
        }
        return AltitudeType.UNKNOWN;
    }

    @Override
    public int getBearing() {
        // -1 stands for no bearing, because valid bearings run from 0 up to below 360.
        if (!location.hasBearing()) {
            return -1;
        } else {
            return (int) location.getBearing();
        }
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public GeoPoint getPoint() {
        // Builds a new GeoPoint on every call from latitude and longitude only; altitude is not
        // carried over.
        return new GeoPoint(location.getLatitude(), location.getLongitude());
    }

    @Override
    public String getProvider() {
        return location.getProvider();
    }

    @Override
    public float getSpeed() {
        return location.getSpeed();
    }

    @Override
    public long getTimestamp() {
        return location.getTime();
    }
}
