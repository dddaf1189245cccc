package talnolor;

/**
 * Marker subtype of ObserverBase; it adds no members.
 */
public interface Observer extends ObserverBase {
}
