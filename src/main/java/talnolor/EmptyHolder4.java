/*
 * Final class with no members, so it holds no state or behavior.
 */
package talnolor;

public final class EmptyHolder4 {
}
