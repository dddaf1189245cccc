/*
 * An unchecked exception that carries a message together with its underlying cause.
 */
package talnolor;

public final class WrappedRuntimeException extends RuntimeException {
	public WrappedRuntimeException(String str, Throwable th) {
		super(str, th);
	}
}
