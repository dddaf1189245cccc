/*
 * Value holder for four packed color longs of a primary button: background, default content, muted
 * content and border. Equality, hashing and text all go through Color3 helpers rather than plain
 * long handling.
 */
package talnolor;

/**
 * Global colors for primary button
 */
public final class ButtonPrimaryColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    /**
     * Global colors for primary button
     */
    public ButtonPrimaryColors(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ButtonPrimaryColors that)) return false;
        // Each color is compared with Color3.colorEquals, and the first mismatch returns false, so
        // all four colors must match.
        if (!Color3.colorEquals(this.background, that.background)) return false;
        if (!Color3.colorEquals(this.contentDefault, that.contentDefault)) return false;
        if (!Color3.colorEquals(this.contentMuted, that.contentMuted)) return false;
        if (!Color3.colorEquals(this.border, that.border)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int stable = Color3.stable;
        // The hash starts from the background hash times 31, chains the default and muted content
        // colors through HashUtils.addLongHash with multiplier 31, and then adds the border hash
        // without another multiply.
        int result = HashUtils.addLongHash(HashUtils.addLongHash(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
        return Long.hashCode(this.border) + result;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAll(StringConcat2.concat("DesignSystemGlobalColorsButtonPrimaryImpl(background=", Color3.colorToString(this.background), ", contentDefault=", Color3.colorToString(this.contentDefault), ", contentMuted="), Color3.colorToString(this.contentMuted), ", border=", Color3.colorToString(this.border), ")");
    }
}
