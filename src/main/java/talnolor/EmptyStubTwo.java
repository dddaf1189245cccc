/*
 * Final class with no members; it carries no state or behaviour.
 */
package talnolor;

public final class EmptyStubTwo {
}
