/*
 * Interface with no methods, so implementing it only tags a type.
 */
package talnolor;

public interface EmptyMarker14 {
}
