/*
 * Declares no members at all; only the class itself exists.
 */
package talnolor;

public final class EmptyHolder7 {
}
