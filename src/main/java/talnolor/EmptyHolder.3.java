package talnolor;

/**
 * Has no members or behaviour.
 */
public final class EmptyHolder {}
