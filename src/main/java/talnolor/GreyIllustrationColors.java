/*
 * A value object for three grey illustration shades stored as packed color longs. Equality goes
 * through Color3.colorEquals, the hash folds the shades in order, and toString gives a labeled
 * listing.
 */
package talnolor;

public final class GreyIllustrationColors {
    public final long shade1;
    public final long shade2;
    public final long shade3;

    public GreyIllustrationColors(long shade1, long shade2, long shade3) {
        this.shade1 = shade1;
        this.shade2 = shade2;
        this.shade3 = shade3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GreyIllustrationColors)) {
            return false;
        }
        GreyIllustrationColors greyIllustrationColors = (GreyIllustrationColors) obj;
        long otherShade1 = greyIllustrationColors.shade1;
        // All three shades must match; the first mismatch returns false.
        if (!Color3.colorEquals(this.shade1, otherShade1) || !Color3.colorEquals(this.shade2, greyIllustrationColors.shade2) || !Color3.colorEquals(this.shade3, greyIllustrationColors.shade3)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int stable = Color3.stable;
        // Takes shade1's hash times 31, folds in shade2 with combineHash, then adds shade3's hash.
        return Long.hashCode(this.shade3) + LongHashCombiner.combineHash(Long.hashCode(this.shade1) * 31, 31, this.shade2);
    }

    public final String toString() {
        String shade1Text = Color3.toColorString(this.shade1);
        String shade2Text = Color3.toColorString(this.shade2);
        String shade3Text = Color3.toColorString(this.shade3);
        // The builder helpers produce DesignSystemGlobalColorsIllustrationGreyImpl(shade1=...,
        // shade2=..., shade3=...).
        return StringBuilderCloser.close(StringBuilderStarter.start("DesignSystemGlobalColorsIllustrationGreyImpl(shade1=", shade1Text, ", shade2=", shade2Text, ", shade3="), shade3Text,
                ")");
    }
}
