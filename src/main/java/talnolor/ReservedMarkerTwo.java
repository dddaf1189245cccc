/*
 * Declares no fields or methods and carries no state.
 */
package talnolor;

public final class ReservedMarkerTwo {
}
