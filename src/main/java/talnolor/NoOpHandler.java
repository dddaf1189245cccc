/*
 * Implements ActionHandler with no members, so only the interface's inherited default methods
 * apply.
 */
package talnolor;

public final class NoOpHandler implements ActionHandler {
}
