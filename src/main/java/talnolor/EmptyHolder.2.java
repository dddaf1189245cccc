package talnolor;

/**
 * Holds no state or members; it exists only as a type.
 */
public final class EmptyHolder {
}
