/*
 * Immutable wrapper around one border width float with value semantics. equals compares through
 * DimensionValues.dimensionEquals, and toString renders the width with
 * DimensionValues.dimensionToString inside a fixed label.
 */
package talnolor;

public final class BorderWidthDimensions {
    public final float borderWidth;

    public BorderWidthDimensions(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderWidthDimensions)) {
            return false;
        }
        BorderWidthDimensions dimensions = (BorderWidthDimensions) obj;
        return DimensionValues.dimensionEquals(this.borderWidth, dimensions.borderWidth);
    }

    @Override
    public final int hashCode() {
        // Float.hashCode hashes the bit pattern, so 0.0f and -0.0f get different hashes.
        return Float.hashCode(this.borderWidth);
    }

    @Override
    public final String toString() {
        String borderWidthString = DimensionValues.dimensionToString(this.borderWidth);
        // The label is a fixed literal, not the runtime class name.
        return "DesignSystemGlobalDimensionsButtonPrimaryImpl(borderWidth=" + borderWidthString + ")";
    }
}
