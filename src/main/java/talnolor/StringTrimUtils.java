/*
 * Drops startIndex leading and endOffset trailing chars: (2, 1, "abcdef") gives "bcd".
 */
package talnolor;

public final class StringTrimUtils {
    public static String trimEdges(int endOffset, int startIndex, String text) {
        return text.substring(startIndex, text.length() - endOffset);
    }
}
