package talnolor;

public final class LongPacking {
    // Puts the value into the upper 32 bits; the lower 32 bits stay zero.
    public static final long pack(int value) {
        int base = IntPairConstants.BASE;
        // Example: pack(3) gives 0x0000000300000000.
        return ((long) 0) | (((long) value) << 32);
    }
}
