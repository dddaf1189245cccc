/*
 * Immutable value that holds four packed colour longs for a warning chip: background, default
 * content, muted content and border. Equality compares each pair through Color3.areEqual, the hash
 * folds all four longs together, and toString prints each one through Color3.describe.
 */
package talnolor;

public final class DesignSystemChipWarningColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public DesignSystemChipWarningColors(long background, long contentDefault, long contentMuted, long border) {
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
        // Only another instance of this final type can be equal, so no subclass case arises; a
        // null argument fails the instanceof test and returns false.
        if (obj instanceof DesignSystemChipWarningColors) {
            DesignSystemChipWarningColors designSystemChipWarningColors = (DesignSystemChipWarningColors) obj;
            // All four colours must match, checked in field order, and the check stops at the
            // first mismatch.
            return Color3.areEqual(this.background, designSystemChipWarningColors.background) && Color3.areEqual(this.contentDefault, designSystemChipWarningColors.contentDefault) && Color3.areEqual(this.contentMuted, designSystemChipWarningColors.contentMuted) && Color3.areEqual(this.border, designSystemChipWarningColors.border);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts with the background hash times 31, combines contentDefault and then contentMuted
        // with factor 31, and adds the border hash last. Any change here must stay consistent with
        // which fields equals compares.
        return Long.hashCode(this.border) + LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    @Override
    public final String toString() {
        String backgroundText = Color3.describe(this.background);
        String contentDefaultText = Color3.describe(this.contentDefault);
        String contentMutedText = Color3.describe(this.contentMuted);
        String borderText = Color3.describe(this.border);
        // The label printed is DesignSystemContextualColorsChipWarningImpl rather than this class
        // name, so log searches must use that text.
        return "DesignSystemContextualColorsChipWarningImpl(background=" + backgroundText + ", contentDefault=" + contentDefaultText + ", contentMuted=" + contentMutedText + ", border=" + borderText + ")";
    }
}
