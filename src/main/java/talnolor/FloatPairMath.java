/*
 * Math on two floats packed into one long, held in the high and low 32 bits.
 */
package talnolor;

public final class FloatPairMath {
    // Multiplies two packed float pairs component-wise (high and low 32 bits).
    public static final long multiply(long j, long j2) {
        float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32)) * Float.intBitsToFloat((int) (j2 >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (4294967295L & j)) * Float.intBitsToFloat((int) (j2 & 4294967295L));
        long high = Float.floatToRawIntBits(intBitsToFloat);
        // The low half is masked so that a negative float's sign-extended bits cannot overwrite
        // the high half; e.g. (2, 3) times (4, 0.5) packs (8, 1.5).
        return (Float.floatToRawIntBits(intBitsToFloat2) & 4294967295L) | (high << 32);
    }
}
