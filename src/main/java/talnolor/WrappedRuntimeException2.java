/*
 * Unchecked exception carrying a message and its underlying cause.
 */
package talnolor;

public final class WrappedRuntimeException2 extends RuntimeException {
    public WrappedRuntimeException2(String message, Throwable cause) {
        super(message, cause);
    }
}
