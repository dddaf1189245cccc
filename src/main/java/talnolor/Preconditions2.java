/*
 * Helpers that always throw, whatever the message, raising IllegalArgumentException or
 * IllegalStateException with the given text.
 */
package talnolor;

public final class Preconditions2 {
    public static final void requireArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void requireState(String str) {
        throw new IllegalStateException(str);
    }
}
