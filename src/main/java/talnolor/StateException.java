/*
 * An IllegalStateException subtype that carries only a message, so it is unchecked.
 */
package talnolor;

public final class StateException extends IllegalStateException {
	public StateException(String str) {
		super(str);
	}
}
