/*
 * Adds no methods to BaseMarker; it only marks a type as this narrower kind.
 */
package talnolor;

public interface ExtendedMarker extends BaseMarker {
}
