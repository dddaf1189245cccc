/*
 * Value holder for an avatar border width and radius, with equality and text form built on the kb4
 * helpers a and b.
 */
package talnolor;

public final class DesignSystemAvatarDimensions {
    public final float borderWidth;
    public final float borderRadius;

    public DesignSystemAvatarDimensions(float borderWidth, float borderRadius) {
        this.borderWidth = borderWidth;
        this.borderRadius = borderRadius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DesignSystemAvatarDimensions)) {
                return false;
            }
            DesignSystemAvatarDimensions otherDimensions = (DesignSystemAvatarDimensions) other;
            // Both fields must match under kb4.a. The identity check above lets an object equal
            // itself without any comparison.
            if (!kb4.a(this.borderWidth, otherDimensions.borderWidth) || !kb4.a(this.borderRadius, otherDimensions.borderRadius)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × hash(borderWidth) + hash(borderRadius). For example, hashes 2 and 5
        // give 67.
        return Float.hashCode(this.borderRadius) + ((Float.hashCode(this.borderWidth)) * 31);
    }

    @Override
    public final String toString() {
        String borderWidthStr = kb4.b(this.borderWidth);
        String borderRadiusStr = kb4.b(this.borderRadius);
        // The text names DesignSystemGlobalDimensionsAvatarImpl, not this class.
        return "DesignSystemGlobalDimensionsAvatarImpl(borderWidth=" + borderWidthStr + ", borderRadius=" + borderRadiusStr + ")";
    }
}
