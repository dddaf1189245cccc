/*
 * A final class with no members and no behavior.
 */
package talnolor;

public final class EmptyMarker3 {
}
