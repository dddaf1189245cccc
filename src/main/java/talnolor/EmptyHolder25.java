/*
 * Final class with no members, usable only as a type or an empty instance.
 */
package talnolor;

public final class EmptyHolder25 {
}
