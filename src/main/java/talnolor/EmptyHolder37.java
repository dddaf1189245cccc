/*
 * Declares a final class with no members.
 */
package talnolor;

public final class EmptyHolder37 {
}
