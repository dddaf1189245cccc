/*
 * IllegalStateException whose getMessage returns the constructor string unchanged, including null.
 */
package talnolor;

public final class MessageIllegalStateException extends IllegalStateException {
    public final String message;

    public MessageIllegalStateException(String message) {
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
