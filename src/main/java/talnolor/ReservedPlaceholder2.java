package talnolor;

/**
 * Empty final class that declares nothing and does nothing.
 */
public final class ReservedPlaceholder2 {}
