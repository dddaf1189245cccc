/*
 * A NullPointerException subtype with and without a message.
 */
package talnolor;

public final class NullValueException extends NullPointerException {
    public NullValueException() {
    }

    public NullValueException(String str) {
        super(str);
    }
}
