package talnolor;

/**
 * Holds no state or members.
 */
public final class EmptyHolder {
}
