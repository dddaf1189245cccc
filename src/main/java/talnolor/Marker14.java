/*
 * Interface without methods; implementing it only marks a type.
 */
package talnolor;

public interface Marker14 {
}
