/*
 * An empty interface; implementing it only marks a type.
 */
package talnolor;

public interface Marker11 {
}
