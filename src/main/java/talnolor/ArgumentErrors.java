/*
 * Throws an IllegalArgumentException with the given message, so a call never returns normally.
 */
package talnolor;

public final class ArgumentErrors {
    public static final void fail(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
