/*
 * Helpers that throw IllegalArgumentException or IllegalStateException with the given message;
 * neither ever returns normally.
 */
package talnolor;

public final class Preconditions4 {
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }
}
