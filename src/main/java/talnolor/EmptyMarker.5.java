package talnolor;

/**
 * Holds no fields or methods; only its type is used.
 */
public final class EmptyMarker {
}
