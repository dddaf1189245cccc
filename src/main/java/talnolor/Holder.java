package talnolor;

/**
 * Empty final class with no members, so nothing can extend or configure it.
 */
public final class Holder {}
