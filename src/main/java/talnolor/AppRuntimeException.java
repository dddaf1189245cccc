/*
 * An unchecked, final exception that can be created with or without a message.
 */
package talnolor;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException() {
    }

    public AppRuntimeException(String message) {
        super(message);
    }
}
