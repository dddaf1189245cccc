/*
 * Carries no fields or methods, so instances hold no state.
 */
package talnolor;

public final class EmptyHolderTwo {
}
