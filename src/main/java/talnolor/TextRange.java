/*
 * Wraps a packed long range. Static helpers unpack both ends and derive an ordered start and end,
 * a length, and whether the range is collapsed or reversed.
 */
package talnolor;

// A range packed into one long: start in the high 32 bits, end in the low 32 bits
@kotlin.jvm.JvmInline
public final class TextRange {
    public static final int ZERO_INDEX = 0;
    public static final long ZERO = TextRangeUtils.packRange(ZERO_INDEX, ZERO_INDEX);
    public final long packed;

    public TextRange(long j) {
        this.packed = j;
    }

    public static String describe(long j) {
        // Prints the two ends in stored order, not sorted, so a reversed range shows the larger
        // value first.
        return StringBuilders.appendAndClose(new StringBuilder("TextRange(").append((int) (j >> 32)).append(", "), (int) (j & 4294967295L), ')');
    }

    public static final boolean equals_impl0(long j, long j2) {
        return j == j2;
    }

    public static final int getEnd(long j) {
        // getStart and getEnd sort the two ends: a range stored as 7 and 3 yields start 3, end 7
        // and getLength 4, so the length is never negative.
        return Math.max((int) (j >> 32), (int) (j & 4294967295L));
    }

    public static final int getLength(long j) {
        return getEnd(j) - getStart(j);
    }

    public static final int getStart(long j) {
        return Math.min((int) (j >> 32), (int) (j & 4294967295L));
    }

    public static final boolean isCollapsed(long j) {
        int i = (int) (j >> 32);
        int i2 = (int) (j & 4294967295L);
        if (i == i2) {
            return true;
        }
        return false;
    }

    public static final boolean isReversed(long j) {
        // A range is reversed only when the high end exceeds the low end; equal ends make it
        // collapsed, not reversed.
        if (((int) (j >> 32)) > ((int) (j & 4294967295L))) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof TextRange) && this.packed == ((TextRange) obj).packed) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        long j = this.packed;
        return describe(j);
    }
}
