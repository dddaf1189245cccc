/*
 * Converts between dp and sp using one linear font scale: sp to dp multiplies by the scale and dp
 * to sp divides by it. With scale 1.5, 12sp becomes 18dp and 18dp converts back to 12sp. Equality
 * and hashing depend only on the scale.
 */
package talnolor;

public final class LinearFontScaleConverter implements UnitConverter {

    public final float fontScale;

    public LinearFontScaleConverter(float f) {
        this.fontScale = f;
    }

    @Override
    public final float convertDpToSp(float f) {
        // A scale of zero makes this return infinity or NaN.
        return f / this.fontScale;
    }

    @Override
    public final float convertSpToDp(float f) {
        return f * this.fontScale;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinearFontScaleConverter)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return Float.compare(this.fontScale, ((LinearFontScaleConverter) obj).fontScale) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    public final String toString() {
        return StringBuilderUtils.appendAndClose(new StringBuilder("LinearFontScaleConverter(fontScale="), this.fontScale, ')');
    }
}
