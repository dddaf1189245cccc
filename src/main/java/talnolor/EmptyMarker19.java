/*
 * Final class with no fields or methods, so it holds no state.
 */
package talnolor;

public final class EmptyMarker19 {}
