/*
 * Value holder for two design dimensions, a left/right margin and a border radius, with equality,
 * hashing and text built from both fields.
 */
package talnolor;

public final class DesignDimensions {
    public final float marginLeftRight;
    public final float borderRadius;

    public DesignDimensions(float marginLeftRight, float borderRadius) {
        this.marginLeftRight = marginLeftRight;
        this.borderRadius = borderRadius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DesignDimensions)) {
            return false;
        }
        DesignDimensions designDimensions = (DesignDimensions) obj;
        // Equal only to another DesignDimensions whose two fields both pass kb4.a; subclasses of
        // other types never match.
        return kb4.a(this.marginLeftRight, designDimensions.marginLeftRight) && kb4.a(this.borderRadius, designDimensions.borderRadius);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as margin hash times 31 plus radius hash, so swapping the two values
        // usually changes the result.
        return Float.hashCode(this.borderRadius) + (Float.hashCode(this.marginLeftRight) * 31);
    }

    @Override
    public final String toString() {
        // The text label comes from the literal prefix here, not from the class name.
        return HtmlFormatter.concat("DesignSystemGlobalDimensionsMapLvl2Impl(marginLeftRight=", kb4.b(this.marginLeftRight), ", borderRadius=", kb4.b(this.borderRadius), ")");
    }
}
