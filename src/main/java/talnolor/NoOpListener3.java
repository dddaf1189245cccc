/*
 * ListenerContract implementation with an empty body that adds no behaviour of its own.
 */
package talnolor;

public final class NoOpListener3 implements ListenerContract {}
