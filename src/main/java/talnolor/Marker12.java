/*
 * Declares no members, so it serves only as a type marker.
 */
package talnolor;

public interface Marker12 {
}
