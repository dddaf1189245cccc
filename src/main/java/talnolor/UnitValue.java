/*
 * Wraps a long that encodes a unit and names it. 0 is Unspecified, 1 shifted left 32 bits
 * (4294967296) is Sp, and 2 shifted left 32 bits (8589934592) is Em. Every other value reads as
 * Invalid.
 */
package talnolor;

@kotlin.jvm.JvmInline
public final class UnitValue {
    public final long bits;

    public UnitValue(long j) {
        this.bits = j;
    }

    public static final boolean equals_impl0(long j, long j2) {
        return j == j2;
    }

    // The unit type is kept in the upper 32 bits.
    public static String toString_impl(long j) {
        if (equals_impl0(j, 0L)) {
            return "Unspecified";
        }
        if (equals_impl0(j, 4294967296L)) {
            return "Sp";
        }
        return equals_impl0(j, 8589934592L) ? "Em" : "Invalid";
    }

    /**
     * Equal only to another UnitValue with the same bits, which matches hashCode's use of
     * Long.hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UnitValue) && this.bits == ((UnitValue) obj).bits;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.bits);
    }

    @Override
    public final String toString() {
        return toString_impl(this.bits);
    }
}
