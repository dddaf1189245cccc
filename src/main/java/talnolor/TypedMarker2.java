/*
 * Marker subtype with no members of its own.
 */
package talnolor;

public interface TypedMarker2 extends Marker {
}
