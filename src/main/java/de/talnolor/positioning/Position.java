package de.talnolor.positioning;

/**
 * A position as the filters of a location request see it; see {@link GeoPositioning}.
 */
public interface Position {
    /** The time of the fix in milliseconds since the epoch. */
    long getTimestamp();
}
