/*
 * Immutable set of five packed color values (background, default and muted content, icon and
 * button border) with value equality, hashing and a readable string. Equality compares each pair
 * through PackedColor.areEqual and stops at the first mismatch. The hash folds the five fields in
 * declaration order.
 */
package talnolor;

public final class ContextualColors implements ContextualColorsMessageInfo {

    /**
     * Colors are stored as packed long values, so they are compared and hashed as numbers.
     */
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long contentIcon;
    public final long borderButton;

    public ContextualColors(long background, long contentDefault, long contentMuted, long contentIcon, long borderButton) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.contentIcon = contentIcon;
        this.borderButton = borderButton;
    }

    @Override
    public final long getContentMuted() {
        return contentMuted;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof accepts exactly this class and equality stays
        // symmetric.
        if (!(o instanceof ContextualColors)) {
            return false;
        }
        var that = (ContextualColors) o;
        if (!PackedColor.areEqual(background, that.background)) return false;
        if (!PackedColor.areEqual(contentDefault, that.contentDefault)) return false;
        if (!PackedColor.areEqual(contentMuted, that.contentMuted)) return false;
        if (!PackedColor.areEqual(contentIcon, that.contentIcon)) return false;
        return PackedColor.areEqual(borderButton, that.borderButton);
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times the first field's hash. The middle three fields are folded in
        // through HashCodes.combine. The last field's hash is added without a further multiply.
        var result = Long.hashCode(background) * 31;
        result = HashCodes.combine(result, 31, contentDefault);
        result = HashCodes.combine(result, 31, contentMuted);
        result = HashCodes.combine(result, 31, contentIcon);
        return Long.hashCode(borderButton) + result;
    }

    @Override
    public final String toString() {
        var background = PackedColor.describe(this.background);
        var contentDefault = PackedColor.describe(this.contentDefault);
        var contentMuted = PackedColor.describe(this.contentMuted);
        var contentIcon = PackedColor.describe(this.contentIcon);
        var borderButton = PackedColor.describe(this.borderButton);
        // The label names the design-system message info implementation, not this class, and log
        // output shows that label.
        var sb = new StringBuilder("DesignSystemContextualColorsMessageInfoImpl(background=");
        sb.append(background);
        sb.append(", contentDefault=");
        sb.append(contentDefault);
        sb.append(", contentMuted=");
        sb.append(contentMuted);
        sb.append(", contentIcon=");
        sb.append(contentIcon);
        sb.append(", borderButton=");
        sb.append(borderButton);
        sb.append(")");
        return sb.toString();
    }
}
