/*
 * Checks that an inclusive index range of a character sequence has a length within given bounds
 * and holds only ASCII letters and digits.
 */
package talnolor;

public final class AlphanumericRangeCheck {
    public static boolean isAlphanumericRange(int start, int end, CharSequence sequence, int minSize, int maxSize) {
        // Rejects an end past the sequence, or a length end - start + 1 outside minSize..maxSize;
        // e.g. start 2, end 5 gives length 4.
        if (end >= sequence.length() || end - start + 1 < minSize || end - start + 1 > maxSize) {
            return false;
        }
        while (start <= end) {
            char c = sequence.charAt(start);
            if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) && (c < '0' || c > '9')) {
                return false;
            }
            start++;
        }
        return true;
    }
}
