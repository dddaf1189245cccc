package talnolor;

/**
 * Final class with no fields, methods or constructors of its own.
 */
public final class EmptyMarker17 {}
