package de.talnolor.tracking;

/**
 * Intentionally empty resource class.
 */
public final class R {
}
