/*
 * Represents an integer x and y pair packed into one long, with x in the upper 32 bits and y in
 * the lower 32. The static helpers work on the raw long, so callers can skip boxing. The instance
 * methods wrap those helpers for equality, hashing and text.
 */
package talnolor;

@InlineClassMarker
public final class IntOffset {
    public final long packed;

    public IntOffset(long packed) {
        this.packed = packed;
    }

    // Replaces x and/or y of a packed offset; bit 1 of the mask keeps x, bit 2 keeps y.
    public static long copy(int x, int y, int defaultsMask, long offset) {
        // The low half is masked with 0xffffffff, so a negative y cannot sign-extend over x.
        return ((defaultsMask & 2) != 0 ? (int) (offset & 0xffffffffL) : y) & 0xffffffffL
                | (long) ((defaultsMask & 1) != 0 ? (int) (offset >> 32) : x) << 32;
    }

    public static final boolean areEqual(long offset, long other) {
        return offset == other;
    }

    public static final long minus(long offset, long other) {
        // Each half is computed as a 32-bit int, so overflow wraps inside that half and never
        // carries across. For example, (1, 2) minus (3, -1) gives (-2, 3).
        return (long) ((int) (offset >> 32) - (int) (other >> 32)) << 32
                | (int) (offset & 0xffffffffL) - (int) (other & 0xffffffffL) & 0xffffffffL;
    }

    public static final long plus(long offset, long other) {
        // Example: (1, 2) plus (3, -1) unpacks to x = 4 and y = 1.
        return (long) ((int) (offset >> 32) + (int) (other >> 32)) << 32
                | (int) (offset & 0xffffffffL) + (int) (other & 0xffffffffL) & 0xffffffffL;
    }

    public static String format(long offset) {
        // Writes "(", then x, then ", " before handing y and the closing parenthesis to
        // appendIntAndChar.
        return StringBuilderUtil.appendIntAndChar(new StringBuilder("(").append((int) (offset >> 32)).append(", "), (int) (offset & 0xffffffffL), ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntOffset) {
            return this.packed == ((IntOffset) obj).packed;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        return format(this.packed);
    }
}
