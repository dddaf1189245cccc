/*
 * Holds one shared static lock object and a helper that always throws
 * UnsupportedOperationException.
 */
package talnolor;

public final class LockHolder {
    public static final Object lock = new Object();

    public static final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
