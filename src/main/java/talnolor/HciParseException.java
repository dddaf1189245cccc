/*
 * Final TalnolorException subtype built from a message and its causing throwable.
 */
package talnolor;

public final class HciParseException extends TalnolorException {
    public HciParseException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
