/*
 * Final class with no members, whose instances hold no data of their own.
 */
package talnolor;

public final class EmptyMarker21 {
}
