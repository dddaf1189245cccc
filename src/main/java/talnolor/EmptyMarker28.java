package talnolor;

/**
 * Final class that declares no fields, methods or constructors.
 */
public final class EmptyMarker28 {
}
