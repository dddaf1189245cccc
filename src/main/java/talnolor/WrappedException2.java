/*
 * Checked exception that carries a message together with its cause.
 */
package talnolor;

public final class WrappedException2 extends Exception {
    public WrappedException2(String message, Throwable cause) {
        super(message, cause);
    }
}
