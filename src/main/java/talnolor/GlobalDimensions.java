/*
 * Immutable pair of border width and border radius, with value equality, a matching hash and
 * readable text.
 */
package talnolor;

public final class GlobalDimensions {
    public final float borderRadius;
    public final float borderWidth;

    /**
     * Arguments come as width then radius, the reverse of the field declaration order.
     */
    public GlobalDimensions(float borderWidth, float borderRadius) {
        this.borderWidth = borderWidth;
        this.borderRadius = borderRadius;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GlobalDimensions)) {
            return false;
        }
        GlobalDimensions globalDimensions = (GlobalDimensions) obj;
        // Both dimensions are compared through DpUtils.areEqual rather than ==.
        if (!DpUtils.areEqual(this.borderWidth, globalDimensions.borderWidth) || !DpUtils.areEqual(this.borderRadius, globalDimensions.borderRadius)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Width hash times 31 plus radius hash, so width hash 2 and radius hash 5 give 67.
        return Float.hashCode(this.borderRadius) + Float.hashCode(this.borderWidth) * 31;
    }

    @Override
    public String toString() {
        float width = this.borderWidth;
        float radius = this.borderRadius;
        // Each dimension is printed through DpUtils.format.
        return "DesignSystemGlobalDimensionsMessageImpl(borderWidth=" + DpUtils.format(width) + ", borderRadius=" + DpUtils.format(radius) + ")";
    }
}
