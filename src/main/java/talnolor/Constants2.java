/*
 * A final class with an empty body and no members of its own.
 */
package talnolor;

public final class Constants2 {
}
