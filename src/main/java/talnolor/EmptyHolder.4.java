package talnolor;

/**
 * Has no members.
 */
public final class EmptyHolder {
}
