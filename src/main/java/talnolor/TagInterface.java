/*
 * Marker interface with no methods, so implementing it adds no behavior.
 */
package talnolor;

public interface TagInterface {
}
