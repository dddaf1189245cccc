/*
 * Holds four packed color longs: background, default content, muted content and border. Equality
 * checks every field with Color3.areEqual, the hash chains the fields through multiplier 31, and
 * toString prints each color through Color3.describe.
 */
package talnolor;

public final class EcoWarningColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public EcoWarningColors(long background, long contentDefault, long contentMuted, long border) {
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
        if (!(obj instanceof EcoWarningColors)) {
            return false;
        }
        EcoWarningColors securityOfferColors = (EcoWarningColors) obj;
        // Fields are checked in declaration order and the first mismatch returns false, so
        // equality needs all four to match.
        if (!Color3.areEqual(this.background, securityOfferColors.background)) {
            return false;
        }
        if (!Color3.areEqual(this.contentDefault, securityOfferColors.contentDefault)) {
            return false;
        }
        if (!Color3.areEqual(this.contentMuted, securityOfferColors.contentMuted)) {
            return false;
        }
        return Color3.areEqual(this.border, securityOfferColors.border);
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times the background hash, folds in contentDefault and then contentMuted
        // with LongHashCombiner.combineHash at multiplier 31, and adds the border hash last.
        return Long.hashCode(this.border) + LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    @Override
    public final String toString() {
        // Each color is turned into text by Color3.describe before it is joined into the result.
        String backgroundText = Color3.describe(this.background);
        String contentDefaultText = Color3.describe(this.contentDefault);
        String contentMutedText = Color3.describe(this.contentMuted);
        String borderText = Color3.describe(this.border);
        return "DesignSystemContextualColorsWarningImpl(background=" + backgroundText + ", contentDefault=" + contentDefaultText + ", contentMuted=" + contentMutedText + ", border=" + borderText + ")";
    }
}
