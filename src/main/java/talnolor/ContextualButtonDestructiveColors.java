/*
 * A value object that holds four packed color longs for a destructive contextual button:
 * background, default content, muted content and border. Equality compares each pair with
 * Color3.colorEquals, the hash folds the fields in the same order, and toString prints each color
 * through Color3.toColorString.
 */
package talnolor;

public final class ContextualButtonDestructiveColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public ContextualButtonDestructiveColors(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextualButtonDestructiveColors)) {
            return false;
        }
        ContextualButtonDestructiveColors contextualButtonDestructiveColors = (ContextualButtonDestructiveColors) obj;
        long otherBackground = contextualButtonDestructiveColors.background;
        // Stops at the first pair that differs, so all four pairs must match for true.
        if (!Color3.colorEquals(this.background, otherBackground) || !Color3.colorEquals(this.contentDefault, contextualButtonDestructiveColors.contentDefault) || !Color3.colorEquals(this.contentMuted, contextualButtonDestructiveColors.contentMuted) || !Color3.colorEquals(this.border, contextualButtonDestructiveColors.border)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from the background hash times 31 and folds in contentDefault, then contentMuted,
        // each with multiplier 31. The border hash is added last.
        return Long.hashCode(this.border) + LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    public final String toString() {
        String backgroundText = Color3.toColorString(this.background);
        String contentDefaultText = Color3.toColorString(this.contentDefault);
        String contentMutedText = Color3.toColorString(this.contentMuted);
        String borderText = Color3.toColorString(this.border);
        // The printed label is DesignSystemContextualColorsButtonDestructiveImpl, not this class's
        // name.
        return "DesignSystemContextualColorsButtonDestructiveImpl(background=" + backgroundText + ", contentDefault=" + contentDefaultText
                + ", contentMuted=" + contentMutedText + ", border=" + borderText + ")";
    }
}
