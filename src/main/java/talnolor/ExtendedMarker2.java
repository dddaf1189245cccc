/*
 * Marker interface that only extends BaseMarker and adds no members of its own.
 */
package talnolor;

public interface ExtendedMarker2 extends BaseMarker {
}
