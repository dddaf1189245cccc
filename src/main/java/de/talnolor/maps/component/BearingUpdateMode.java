package de.talnolor.maps.component;

/**
 * How the own position marker follows the device's bearing.
 */
public enum BearingUpdateMode {
    /** The marker turns with the bearing, updated once a second. */
    REGULAR,
    /** The marker turns with the compass, at every change. */
    ACTIVE_COMPASS
}
