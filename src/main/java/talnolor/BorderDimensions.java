/*
 * Immutable pair of border width and radius: equality checks identity first, then compares both
 * floats through Dimension.areEqual, and the hash combines the two Float hashes.
 */
package talnolor;

public final class BorderDimensions {
    public final float borderRadius;
    public final float borderWidth;

    public BorderDimensions(float f, float f2) {
        this.borderWidth = f;
        this.borderRadius = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BorderDimensions) && Dimension.areEqual(this.borderWidth, ((BorderDimensions) obj).borderWidth) && Dimension.areEqual(this.borderRadius, ((BorderDimensions) obj).borderRadius);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Width is weighted by 31 and radius added, e.g. a width hash of 2 and a radius hash of 5
        // give 2*31+5 = 67.
        return Float.hashCode(this.borderRadius) + (Float.hashCode(this.borderWidth) * 31);
    }

    @Override
    public final String toString() {
        return HtmlFormatter.concat("DesignSystemGlobalDimensionsToastImpl(borderWidth=", Dimension.format(this.borderWidth), ", borderRadius=", Dimension.format(this.borderRadius), ")");
    }
}
