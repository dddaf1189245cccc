/*
 * An IllegalArgumentException that keeps any Throwable as its cause, with the message taken from
 * that cause.
 */
package talnolor;

public final class IllegalArgumentWrapper extends IllegalArgumentException {
    public IllegalArgumentWrapper(Throwable th) {
        super(th);
    }
}
