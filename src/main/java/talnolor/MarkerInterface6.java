/*
 * Declares an empty interface that requires nothing of its implementers.
 */
package talnolor;

public interface MarkerInterface6 {
}
