package talnolor;

/**
 * Abstract base with no members.
 */
public abstract class BaseMarker {
}
