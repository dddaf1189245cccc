/*
 * Builds, once at class load, two gradient brushes held in one DividerBrushes: one runs along x
 * and one along y. Both use the same four stops. Each end takes the colour made from int 0, and a
 * single shared colour holds from 0.125 to 0.875.
 */
package talnolor;

import kotlin.Pair;

public final class ColorGradientPresets {
    public static final DividerBrushes gradients;

    static {
        Float zero = Float.valueOf(0.0f);
        // Offsets are packed as two floats: x in the high 32 bits, y in the low 32 bits.
        long horizontalStart = (((long) Float.floatToRawIntBits(0.0f)) << 32) | (((long) Float.floatToRawIntBits(0.0f)) & 4294967295L);
        // End x is positive infinity and end y has all-zero bits, that is 0.0f, so this gradient
        // varies along x only.
        long horizontalEnd = (((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY)) << 32) | (0 & 4294967295L);
        long verticalStart = (((long) Float.floatToRawIntBits(0.0f)) << 32) | (((long) Float.floatToRawIntBits(0.0f)) & 4294967295L);
        // Mirrors the horizontal pair: x stays 0 while y runs to positive infinity.
        long verticalEnd = (((long) Float.floatToRawIntBits(0.0f)) << 32) | (((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY)) & 4294967295L);
        gradients = new DividerBrushes(Brush2.factory.createGradient(new Pair[]{new Pair(zero, new Color3(ColorFactory.fromInt(0))), new Pair(Float.valueOf(0.125f), new Color3(ColorFactory.fromLong(4278190080L))), new Pair(Float.valueOf(0.875f), new Color3(ColorFactory.fromLong(4278190080L))), new Pair(Float.valueOf(1.0f), new Color3(ColorFactory.fromInt(0)))}, horizontalStart, horizontalEnd), Brush2.factory.createGradient(new Pair[]{new Pair(zero, new Color3(ColorFactory.fromInt(0))), new Pair(Float.valueOf(0.125f), new Color3(ColorFactory.fromLong(4278190080L))), new Pair(Float.valueOf(0.875f), new Color3(ColorFactory.fromLong(4278190080L))), new Pair(Float.valueOf(1.0f), new Color3(ColorFactory.fromInt(0)))}, verticalStart, verticalEnd));
    }
}
