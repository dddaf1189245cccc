/*
 * Produces a rectangular outline from a packed size and extends it vertically by an inset.
 */
package talnolor;

public final class OutlineFactory implements MeasurePolicyFactory {
    public static final OutlineFactory INSTANCE = new OutlineFactory();

    @Override
    public final Outline createOutline(long j, LayoutDirection layoutDirection, Density2 density) {
        float inset = density.toPx(OutlineInsets.vertical);
        // The high 32 bits of j hold the width and the low 32 bits the height, as float bits; the
        // rectangle spans -inset to height+inset.
        return new Outline.Rectangle(new ScoreValues(0.0f, -inset, Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)) + inset));
    }
}
