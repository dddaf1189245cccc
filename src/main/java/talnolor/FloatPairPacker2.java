package talnolor;

public final class FloatPairPacker2 {
    // Packs f into the high and f2 into the low 32 bits
    public static long packFloats(float f, float f2) {
        return (Float.floatToRawIntBits(f2) & 0xFFFFFFFFL) | ((long) Float.floatToRawIntBits(f) << 32);
    }
}
