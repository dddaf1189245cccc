package talnolor;

/**
 * Holds no state.
 */
public final class EmptyHolder {}
