/*
 * Two-dimensional velocity packed into one long: the raw float bits of x fill the upper 32 bits
 * and those of y the lower 32. Static helpers unpack, combine and format packed values, and the
 * wrapper object adds equality on the packed bits.
 */
package talnolor;

@ValueClass
public final class Velocity {
    public final long packedValue;

    public Velocity(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * Bit 0 of n takes x from l and bit 1 takes y from l; n = 2 with x = 3 returns x 3 and l's y.
     */
    public static long constructor_impl$default(float xPerSecond, float yPerSecond, int n, long l) {
        if ((n & 1) != 0) {
            xPerSecond = Velocity.getXPerSecond(l);
        }
        if ((n & 2) != 0) {
            yPerSecond = Velocity.getYPerSecond(l);
        }
        // Masking y's bits with 0xFFFFFFFFL stops a negative y, whose int sign-extends, from
        // overwriting x's half.
        return (long) Float.floatToRawIntBits(xPerSecond) << 32 | Float.floatToRawIntBits(yPerSecond) & 0xFFFFFFFFL;
    }

    public static final float getXPerSecond(long $this) {
        // The shift moves x's bits down and the int cast drops y's half, leaving exactly x's bits.
        return Float.intBitsToFloat((int)($this >> 32));
    }

    public static final float getYPerSecond(long $this) {
        return Float.intBitsToFloat((int)($this & 0xFFFFFFFFL));
    }

    /**
     * minus, plus and times work per component and repack both halves the same way.
     */
    public static final long minus(long $this, long v) {
        float x = Velocity.getXPerSecond($this) - Velocity.getXPerSecond(v);
        float y = Velocity.getYPerSecond($this) - Velocity.getYPerSecond(v);
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    public static final long plus(long $this, long v) {
        float x = Velocity.getXPerSecond($this) + Velocity.getXPerSecond(v);
        float y = Velocity.getYPerSecond($this) + Velocity.getYPerSecond(v);
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    public static final long times(long $this, float s) {
        float x = Velocity.getXPerSecond($this) * s;
        float y = Velocity.getYPerSecond($this) * s;
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    public static String toDisplayString(long $this) {
        return "(" + Velocity.getXPerSecond($this) + ", " + Velocity.getYPerSecond($this) + ") px/sec";
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Velocity) {
            return this.packedValue == ((Velocity)object).packedValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return Velocity.toDisplayString(this.packedValue);
    }
}
