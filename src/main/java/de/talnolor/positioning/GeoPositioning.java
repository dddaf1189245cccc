package de.talnolor.positioning;

import android.location.Location;

import de.talnolor.model.GeoPoint;

/**
 * One position of the device as a location service found it.
 */
public abstract class GeoPositioning implements Position {

    public enum AccuracyType {
        METERS, UNKNOWN
    }

    public enum AltitudeType {
        METERS_NN, UNKNOWN
    }

    /** The accuracy in meters; see {@link #getAccuracyType()}. */
    public abstract int getAccuracy();

    public abstract AccuracyType getAccuracyType();

    public abstract int getAltitude();

    public abstract AltitudeType getAltitudeType();

    /** The bearing in degrees, -1 when unknown. */
    public abstract int getBearing();

    public abstract Location getLocation();

    public abstract GeoPoint getPoint();

    public abstract String getProvider();

    public abstract float getSpeed();

    /** The time of the fix in milliseconds since the epoch. */
    @Override
    public abstract long getTimestamp();
}
