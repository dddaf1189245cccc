package talnolor;

/**
 * Empty class with no members or behaviour.
 */
public final class EmptyMarker3 {}
