/*
 * An immutable value of four packed color longs for a secondary variant, with equality, a hash and
 * a labelled text form built through the color helper.
 */
package talnolor;

public final class SecondaryVariantColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public SecondaryVariantColors(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecondaryVariantColors)) {
            return false;
        }
        SecondaryVariantColors other = (SecondaryVariantColors) obj;
        // Equal only when every color matches under Color3.areEqual; the && chain stops at the
        // first mismatch.
        return Color3.areEqual(this.background, other.background)
                && Color3.areEqual(this.contentDefault, other.contentDefault)
                && Color3.areEqual(this.contentMuted, other.contentMuted)
                && Color3.areEqual(this.border, other.border);
    }

    @Override
    public final int hashCode() {
        int i = Color3.initMarker;
        // The background hash, multiplied by 31, seeds the result.
        int result = Long.hashCode(this.background) * 31;
        // contentDefault and contentMuted are folded in with combineHash using the same multiplier
        // of 31.
        result = LongHashCombiner.combineHash(result, 31, this.contentDefault);
        result = LongHashCombiner.combineHash(result, 31, this.contentMuted);
        // The border hash is added last with no further multiply.
        return Long.hashCode(this.border) + result;
    }

    @Override
    public final String toString() {
        // Each color is turned into text by Color3.describe before it goes into the label.
        String backgroundStr = Color3.describe(this.background);
        String contentStr = Color3.describe(this.contentDefault);
        String mutedStr = Color3.describe(this.contentMuted);
        String borderStr = Color3.describe(this.border);
        StringBuilder sb = new StringBuilder();
        sb.append("DesignSystemGlobalColorsSecondaryVariantImpl(background=")
                .append(backgroundStr)
                .append(", contentDefault=")
                .append(contentStr)
                .append(", contentMuted=")
                .append(mutedStr)
                .append(", border=")
                .append(borderStr)
                .append(")");
        return sb.toString();
    }
}
