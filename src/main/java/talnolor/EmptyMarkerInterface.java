/*
 * Declares an interface with no methods, usable only as a marker type.
 */
package talnolor;

public interface EmptyMarkerInterface {
}
