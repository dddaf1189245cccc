/*
 * Wraps a long that packs two 32-bit floats: a reads the low half and b the high half. The text
 * form is b, then " x ", then a, except for one reserved packed value, which is shown as
 * DpSize.Unspecified. Equality and hashing use the long only.
 */
package talnolor;

@ValueType
public final class DpSize
{
    public final long a;

    public DpSize(long a)
    {
        this.a = a;
    }

    public static final float a(long packed)
    {
        // 0x00000000ffffffff in hex
        return Float.intBitsToFloat((int)(packed & 4294967295L));
    }

    public static final float b(long packed)
    {
        // Shifting first moves the high 32 bits into the low half, which the int cast then keeps.
        return Float.intBitsToFloat((int)(packed >> 32));
    }

    public static String c(long packed)
    {
        if (packed != 9205357640488583168L) {
            return DpFormatter.format(b(packed)) + " x " + DpFormatter.format(a(packed));
        } else {
            return "DpSize.Unspecified";
        }
    }

    @Override
    public final boolean equals(Object other)
    {
        return (other instanceof DpSize) && this.a == ((DpSize)other).a;
    }

    @Override
    public final int hashCode()
    {
        return Long.hashCode(this.a);
    }

    @Override
    public final String toString()
    {
        return c(this.a);
    }

}
