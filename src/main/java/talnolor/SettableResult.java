package talnolor;

/**
 * A final AbstractResult subtype that adds no members of its own.
 */
public final class SettableResult<V> extends AbstractResult<V> {}
