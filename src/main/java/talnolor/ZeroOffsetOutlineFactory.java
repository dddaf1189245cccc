/*
 * Shared factory that makes a rectangle outline widened left and right by an edge inset in pixels,
 * with its top at 0 and the full height.
 */
package talnolor;

public final class ZeroOffsetOutlineFactory implements MeasurePolicyFactory {
    public static final ZeroOffsetOutlineFactory INSTANCE = new ZeroOffsetOutlineFactory();

    @Override
    public final Outline2 createOutline(long size, LayoutDirection2 layoutDirection, Density2 density) {
        float inset = density.toPx(Defaults2.edgeInset);
        // Size packs the width's float bits in the high 32 bits and the height's in the low 32
        // bits. For example, width 100 with inset 8 gives left -8 and right 108.
        return new Outline2.Rectangle(new ScoreValues(-inset, 0.0f, Float.intBitsToFloat((int) (size >> 32)) + inset, Float.intBitsToFloat((int) (size & 4294967295L))));
    }
}
