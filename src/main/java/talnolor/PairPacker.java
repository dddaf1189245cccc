/*
 * Lays out text as a paragraph under fixed constraints and returns its size packed into one long.
 * The default measurement uses ten H characters on a single line.
 */
package talnolor;

public final class PairPacker {
    public static final String SAMPLE_TEXT = StringExtensions.repeat(10, "H");

    // Packs the rounded-up width into the upper and the rounded-up height into the lower 32 bits.
    public static final long measuredWidth(TextStyle textStyle, Density density, FontFamily.Resolver resolver, String text, int maxLines) {
        MeasuredParagraph paragraph = Paragraphs.create(text, textStyle, ConstraintsFactory.create(0, 0, 15), density, resolver, maxLines, 64);
        // The height is masked to 32 bits so that it cannot overwrite the width half.
        return (long) IntMath.ceilToInt(paragraph.intrinsics.getMaxIntrinsicWidth()) << 32 | IntMath.ceilToInt(paragraph.getHeight()) & 0xffffffffL;
    }

    public static long packDefaultWidth(TextStyle textStyle, Density density, FontFamily.Resolver resolver) {
        return measuredWidth(textStyle, density, resolver, SAMPLE_TEXT, 1);
    }
}
