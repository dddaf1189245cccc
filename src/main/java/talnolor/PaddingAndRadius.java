/*
 * Immutable value that holds a left padding, one padding shared by top and bottom, and a border
 * radius, with value-based equals, hashCode and a readable toString.
 */
package talnolor;

public final class PaddingAndRadius {
    public final float paddingLeft;
    public final float paddingTopBottom;
    public final float borderRadius;

    public PaddingAndRadius(float paddingLeft, float paddingTopBottom, float borderRadius) {
        this.paddingLeft = paddingLeft;
        this.paddingTopBottom = paddingTopBottom;
        this.borderRadius = borderRadius;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaddingAndRadius)) {
            return false;
        }
        PaddingAndRadius other = (PaddingAndRadius) obj;
        // Each pair of floats is compared through DimensionFormat.areEqual rather than ==, and all
        // three pairs must pass for the objects to be equal.
        if (!DimensionFormat.areEqual(this.paddingLeft, other.paddingLeft) || !DimensionFormat.areEqual(this.paddingTopBottom, other.paddingTopBottom) || !DimensionFormat.areEqual(this.borderRadius, other.borderRadius)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The paddingLeft hash times 31 is mixed with paddingTopBottom, and the borderRadius hash
        // is then added, so all three fields count, as equals requires.
        return Float.hashCode(this.borderRadius) + HashCodes.mixFloat(Float.hashCode(this.paddingLeft) * 31, this.paddingTopBottom, 31);
    }

    public final String toString() {
        String left = DimensionFormat.format(this.paddingLeft);
        String topBottom = DimensionFormat.format(this.paddingTopBottom);
        // Each field is printed through DimensionFormat.format, in the order the fields are
        // declared.
        return UrlBuilder.concat(StringConcat2.concat("DesignSystemGlobalDimensionsWrapperScrollOffsetLvl4Impl(paddingLeft=", left, ", paddingTopBottom=", topBottom, ", borderRadius="), DimensionFormat.format(this.borderRadius), ")");
    }
}
