package talnolor;

/**
 * Default constants, functions and keys.
 */
public final class SelectionHandleDefaults {
    /**
     * Default handle width.
     */
    public static final float HANDLE_WIDTH = 25;

    /**
     * Default handle height.
     */
    public static final float HANDLE_HEIGHT = HANDLE_WIDTH;

    /**
     * Semantics key for the selection handle info.
     */
    public static final SemanticsKey<HandleInfo> HANDLE_INFO_KEY =
            new SemanticsKey<>("SelectionHandleInfo");

    /**
     * Returns the packed offset moved up by one along the y axis.
     */
    public static long shiftOffset(long handlePosition) {
        // The high 32 bits hold x and the low 32 bits hold y, as float bits.
        float x = Float.intBitsToFloat((int) (handlePosition >> 32));
        float y = Float.intBitsToFloat((int) (handlePosition & 0xffffffffL));
        // For example a y of 10.0 becomes 9.0 while x is unchanged.
        y -= 1.0f;
        long v2 = (long) Float.floatToRawIntBits(x);
        // The mask stops a negative y's sign extension from corrupting x.
        return v2 << 32 | (Float.floatToRawIntBits(y) & ~(0xffffffffL << 32));
    }
}
