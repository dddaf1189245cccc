/*
 * Declares an empty final class with no members or behavior.
 */
package talnolor;

public final class EmptyMarker18 {}
