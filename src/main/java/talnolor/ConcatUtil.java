/*
 * Joins two strings into a new StringBuilder that the caller can keep appending to.
 */
package talnolor;

public final class ConcatUtil {
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
