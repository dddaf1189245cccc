/*
 * Declares an empty marker interface with no members.
 */
package talnolor;

public interface EmptyMarker25 {}
