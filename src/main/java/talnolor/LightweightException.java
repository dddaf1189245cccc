/*
 * Checked exception that carries only a message; fillInStackTrace records no stack trace.
 */
package talnolor;

public final class LightweightException extends Exception {
    public LightweightException(String str) {
        super(str);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
