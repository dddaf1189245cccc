package talnolor;

/**
 * Declares no members.
 */
public final class EmptyMarker {}
