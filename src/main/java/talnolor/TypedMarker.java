/*
 * Declares a generic interface with one type parameter and no methods.
 */
package talnolor;

public interface TypedMarker<R> {
}
