package talnolor;

/**
 * Empty final class with no fields or methods.
 */
public final class UnusedMarker {
}
