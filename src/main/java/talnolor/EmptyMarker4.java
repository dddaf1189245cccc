/*
 * Declares a class with no fields or methods of its own.
 */
package talnolor;

public final class EmptyMarker4 {
}
