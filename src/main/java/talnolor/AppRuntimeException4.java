/*
 * An unchecked exception built from either a message or a cause.
 */
package talnolor;

public final class AppRuntimeException4 extends RuntimeException {
    public AppRuntimeException4(String message) {
        super(message);
    }

    public AppRuntimeException4(Throwable cause) {
        super(cause);
    }
}
