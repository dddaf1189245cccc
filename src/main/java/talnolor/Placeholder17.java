/*
 * Empty final class with no members.
 */
package talnolor;

public final class Placeholder17 {
}
