/*
 * Packs two floats into one long, with the first in the upper 32 bits.
 */
package talnolor;

public final class FloatPair {

    public static final long constructor_impl(float f, float f2) {
        long firstBits = Float.floatToRawIntBits(f);
        // The mask keeps a negative bit pattern, such as that of -1.0f, from sign-extending into
        // the upper half.
        long secondBits = Float.floatToRawIntBits(f2) & 0xffffffffL;
        return secondBits | (firstBits << 32);
    }
}
