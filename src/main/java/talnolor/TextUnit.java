/*
 * Packs a text size into one long. The low 32 bits hold the float value, and a type index in the
 * upper word picks unspecified, sp or em, which format turns into text.
 */
package talnolor;

@ImmutableValue
public final class TextUnit {

    public static final UnitValue[] typeTable = {new UnitValue(0L), new UnitValue(4294967296L), new UnitValue(8589934592L)};
    /**
     * Type index 0, with the float bits of NaN in the low word.
     */
    public static final long Unspecified = 0L | (Float.floatToIntBits(Float.NaN) & 4294967295L);
    public final long packedValue;

    public TextUnit(long j) {
        this.packedValue = j;
    }

    public static final boolean equalsPacked(long j, long j2) {
        return j == j2;
    }

    // The unit type index is kept in bits 32..39 of the packed value.
    public static final long getType(long j) {
        // The index must be 0, 1 or 2 because the table has three entries. For example,
        // 0x1_4180_0000 has index 1 and returns the second entry.
        return typeTable[(int) ((j & 0xff00000000L) >>> 32)].packedValue;
    }

    public static final float getValue(long j) {
        // For example, a low word of 0x41800000 reads back as 16.0, so format gives "16.0.sp" when
        // the type index is 1.
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static String format(long j) {
        long type = getType(j);
        if (UnitValue.sameBits(type, 0L)) {
            return "Unspecified";
        }
        if (UnitValue.sameBits(type, 4294967296L)) {
            return getValue(j) + ".sp";
        }
        if (UnitValue.sameBits(type, 8589934592L)) {
            return getValue(j) + ".em";
        }
        return "Invalid";
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof TextUnit) && this.packedValue == ((TextUnit) obj).packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public String toString() {
        return format(this.packedValue);
    }
}
