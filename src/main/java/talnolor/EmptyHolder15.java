/*
 * Empty final class that declares no members of its own.
 */
package talnolor;

public final class EmptyHolder15 {
}
