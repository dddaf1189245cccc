/*
 * Holds four packed color values for an avatar and compares, hashes and prints them color by color
 * through Color3. equals and hashCode read the same four fields, so a new color field must be
 * added to equals, hashCode and toString together.
 */
package talnolor;

public final class DesignSystemAvatarColors {
    /**
     * Each color is a long as Color3 expects, not an ARGB int.
     */
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public DesignSystemAvatarColors(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DesignSystemAvatarColors)) return false;

        DesignSystemAvatarColors that = (DesignSystemAvatarColors) other;
        // Colors are compared with Color3.areEqual instead of ==, field by field, stopping at the
        // first mismatch.
        return Color3.areEqual(background, that.background)
                && Color3.areEqual(contentDefault, that.contentDefault)
                && Color3.areEqual(contentMuted, that.contentMuted)
                && Color3.areEqual(border, that.border);
    }

    @Override
    public int hashCode() {
        // Seeds with Long.hashCode(background) times 31, folds in contentDefault and then
        // contentMuted with multiplier 31, and adds border's hash last with no further multiplier.
        int result = LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(background) * 31, 31, contentDefault), 31, contentMuted);
        return Long.hashCode(border) + result;
    }

    @Override
    public String toString() {
        String bgStr = Color3.asString(background);
        String contentStr = Color3.asString(contentDefault);
        String mutedStr = Color3.asString(contentMuted);
        String borderStr = Color3.asString(border);

        // The printed class label is a fixed string and does not follow this class's own name.
        return "DesignSystemGlobalColorsAvatarImpl(" +
                "background=" + bgStr +
                ", contentDefault=" + contentStr +
                ", contentMuted=" + mutedStr +
                ", border=" + borderStr + ")";
    }

}
