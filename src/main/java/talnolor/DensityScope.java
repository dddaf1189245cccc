/*
 * Supplies default unit conversions for a measure scope by dividing or multiplying by the
 * implementer's getDensity and getFontScale. Packed sizes keep the width in the high 32 bits and
 * the height in the low 32 bits as raw float bits. The unspecified marker passes through each size
 * conversion unchanged. Implementers add getLines.
 */
package talnolor;

import java.util.List;

public interface DensityScope extends MeasureScope {
    List<Placeable> getLines(int maxLines, long constraints);

    @Override
    default float toDp(final int px) {
        // Example: 30 px at density 2 gives 15.
        return px / getDensity();
    }

    @Override
    default float toDp(final float px) {
        return px / getDensity();
    }

    // 9205357640488583168L is a packed pair of NaNs marking an unspecified size.
    @Override
    default long toDpSize(long pxSize) {
        if (pxSize != 9205357640488583168L) {
            float width = dpToPx(DpSizeUtil.getWidth(pxSize));
            float height = dpToPx(DpSizeUtil.getHeight(pxSize));
            long widthBits = Float.floatToRawIntBits(width);
            // The height's bits are masked to 32 bits so its sign cannot spill into the width
            // half.
            return (Float.floatToRawIntBits(height) & 4294967295L) | (widthBits << 32);
        }
        return 9205357640488583168L;
    }

    @Override
    default long toSp(final float sp) {
        // The 1L << 32 tag (4294967296L) is the same type that toPx accepts as Sp. Only the font
        // scale is divided out here, not the density.
        return TextUnits.pack(4294967296L, sp / getFontScale());
    }

    @Override
    default long toDpSize2(long pxSize) {
        return pxSize != 9205357640488583168L ?
                FloatPair.packFloats(
                        toDp(Float.intBitsToFloat((int) (pxSize >> 32))),
                        toDp(Float.intBitsToFloat((int) (pxSize & 4294967295L)))
                ) :
                9205357640488583168L;
    }

    @Override
    default float toPx(long sp) {
        if (!UnitValue.sameBits(TextUnit.getType(sp), 4294967296L)) {
            // Only the Sp tag passes this check; any other tag is reported through ErrorHelper.
            ErrorHelper.reportError("Only Sp can convert to Px");
        }
        final float value = TextUnit.getValue(sp);
        return getFontScale() * value;
    }

    @Override
    default long toSp2(float px) {
        final float conversionScale = getFontScale();
        // Divides by density times font scale: 30 px at density 2 and font scale 1.5 becomes 10
        // sp.
        return TextUnits.pack(
                4294967296L,
                px / (getDensity() * conversionScale)
        );
    }

    @Override
    default long toSp(int px) {
        final float conversionScale = getFontScale();
        return TextUnits.pack(
                4294967296L,
                px / (getDensity() * conversionScale)
        );
    }
}
