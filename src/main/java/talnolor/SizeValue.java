/*
 * Immutable size packed into one long: the high 32 bits hold the width's float bits and the low 32
 * bits hold the height's. Static helpers decode the raw long directly, and one reserved pattern
 * prints as Size.Unspecified.
 */
package talnolor;

@Immutable
public final class SizeValue {
    public final long packedValue;

    public SizeValue(long j) {
        this.packedValue = j;
    }

    /**
     * Compares raw bits, so sizes with 0.0 and -0.0 differ.
     */
    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }

    public static final float getHeight(long j) {
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static final float getWidth(long j) {
        // The int cast keeps the low 32 bits of the shifted value, so sign extension from the
        // arithmetic shift does not matter.
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public static final boolean isEmpty(long j) {
        // clears the sign bits of both halves, then checks whether either half is zero
        long unsignedBits = ~(((0x8000000080000000L & j) >>> 31) * -1) & j;
        return (unsignedBits & 4294967295L & unsignedBits >>> 32) == 0L | j == 9205357640488583168L;
    }

    public static final float minDimension(long j) {
        // Masking with 2147483647 clears each sign bit, so the smaller magnitude wins; for
        // example, width -3 and height 2 give 2.
        return Math.min(Float.intBitsToFloat((int) (j >> 32 & 2147483647L)), Float.intBitsToFloat((int) (j & 2147483647L)));
    }

    public static String toText(long j) {
        if (j != 9205357640488583168L) {
            StringBuilder sb = new StringBuilder("Size(");
            sb.append(FloatFormatter.format(Float.intBitsToFloat((int) (j >> 32))));
            sb.append(", ");
            sb.append(FloatFormatter.format(Float.intBitsToFloat((int) (j & 4294967295L))));
            sb.append(')');
            return sb.toString();
        }
        return "Size.Unspecified";
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SizeValue) || this.packedValue != ((SizeValue) obj).packedValue) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return toText(this.packedValue);
    }
}
