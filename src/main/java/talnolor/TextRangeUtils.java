/*
 * Packs a start and end index into one long, with start in the high 32 bits and end in the low 32
 * bits. It also clamps both halves of a packed range into 0..maxIndex.
 */
package talnolor;

public final class TextRangeUtils {
    public static final long packRange(int start, int end) {
        if (start < 0 || end < 0) {
            // Negative inputs are rejected here before anything is shifted.
            Preconditions4.throwIllegalArgument("start and end cannot be negative. [start: " + start + ", end: " + end + ']');
        }
        long endBits = (long) end;
        int zeroIndex = TextRange.ZERO_INDEX;
        // Example: start 3 and end 7 give (3 << 32) | 7 = 12884901895; the mask keeps end's sign
        // bits out of the start half.
        return (((long) start) << 32) | (endBits & 4294967295L);
    }

    public static final long coerceRange(int maxIndex, long range) {
        int zeroIndex = TextRange.ZERO_INDEX;
        // The arithmetic shift and the int cast recover start, and masking recovers end.
        int start = (int) (range >> 32);
        int coercedStart = start;
        if (coercedStart < 0) {
            coercedStart = 0;
        }
        // The lower bound is applied first; if maxIndex is negative both ends clamp to it and
        // packRange then rejects them.
        if (coercedStart > maxIndex) {
            coercedStart = maxIndex;
        }
        int end = (int) (range & 4294967295L);
        int coercedEnd = end;
        if (coercedEnd < 0) {
            coercedEnd = 0;
        }
        if (coercedEnd > maxIndex) {
            coercedEnd = maxIndex;
        }
        // An unchanged range returns the same long; for example, maxIndex 5 with (2, 9) is
        // repacked as (2, 5).
        if (coercedStart == start && coercedEnd == end) {
            return range;
        }
        return packRange(coercedStart, coercedEnd);
    }
}
