/*
 * Packs the raw bits of two floats into one long, with the first in the upper 32 bits; the mask
 * keeps the second float's sign from spreading into the upper half.
 */
package talnolor;

public final class FloatPairPacker {
    public static final long packFloatPair(float f, float f2) {
        long high = Float.floatToRawIntBits(f);
        long packed = Float.floatToRawIntBits(f2) & 0xffffffffL | high << 32;
        int flags = PackedOffset.stableFlags;
        return packed;
    }
}
