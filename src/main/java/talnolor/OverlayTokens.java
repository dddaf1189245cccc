package talnolor;

/**
 * Value holder for one packed color as a long. Equality is decided by Color3.areEqual, hashing
 * uses the raw long, and toString renders the color through Color3.asString.
 */
public final class OverlayTokens {
    public final long colorValue;

    public OverlayTokens(long colorValue) {
        this.colorValue = colorValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverlayTokens)) {
            return false;
        }
        OverlayTokens overlayTokens = (OverlayTokens) obj;
        if (!Color3.areEqual(this.colorValue, overlayTokens.colorValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.colorValue);
    }

    @Override
    public final String toString() {
        // Output has the form DesignSystemGlobalColorsSystemTooltipImpl(fill=…), with Color3's
        // text for the color in place of the ellipsis.
        return ThreePartConcat.join("DesignSystemGlobalColorsSystemTooltipImpl(fill=", Color3.asString(this.colorValue), ")");
    }
}
