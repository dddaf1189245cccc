/*
 * Immutable value object for seven packed colours, shade1 to shade7. equals compares them pairwise
 * through Color3.colorEquals, hashCode folds all seven into one int with multiplier 31, and
 * toString lists each colour as rendered by Color3.colorToString.
 */
package talnolor;

public final class IllustrationForegroundColors {
    public final long shade1;
    public final long shade2;
    public final long shade3;
    public final long shade4;
    public final long shade5;
    public final long shade6;
    public final long shade7;

    /**
     * Arguments map to shade1 through shade7 in order, with no range check on any of them.
     */
    public IllustrationForegroundColors(long shade1, long shade2, long shade3, long shade4, long shade5, long shade6, long shade7) {
        this.shade1 = shade1;
        this.shade2 = shade2;
        this.shade3 = shade3;
        this.shade4 = shade4;
        this.shade5 = shade5;
        this.shade6 = shade6;
        this.shade7 = shade7;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IllustrationForegroundColors)) {
            return false;
        }
        IllustrationForegroundColors colors = (IllustrationForegroundColors) obj;
        // Shades are compared in field order, and the first mismatch returns false without
        // checking the later ones.
        if (!Color3.colorEquals(shade1, colors.shade1)) {
            return false;
        }
        if (!Color3.colorEquals(shade2, colors.shade2)) {
            return false;
        }
        if (!Color3.colorEquals(shade3, colors.shade3)) {
            return false;
        }
        if (!Color3.colorEquals(shade4, colors.shade4)) {
            return false;
        }
        if (!Color3.colorEquals(shade5, colors.shade5)) {
            return false;
        }
        if (!Color3.colorEquals(shade6, colors.shade6)) {
            return false;
        }
        return Color3.colorEquals(shade7, colors.shade7);
    }

    @Override
    public final int hashCode() {
        // the static value is read but not used
        int seed = Color3.HASH_SEED;
        // The hash is built inside out. shade1's hash times 31 is the seed, then each combineHash
        // call takes the running value, the multiplier 31 and the next shade, from shade2 up to
        // shade6. For shade1 = 5L, Long.hashCode gives 5, so the seed is 155.
        int result = LongHashCombiner.combineHash(
                LongHashCombiner.combineHash(
                        LongHashCombiner.combineHash(
                                LongHashCombiner.combineHash(
                                        LongHashCombiner.combineHash(
                                                Long.hashCode(shade1) * 31,
                                                31, shade2
                                        ),
                                        31, shade3
                                ),
                                31, shade4
                        ),
                        31, shade5
                ),
                31, shade6
        );
        // shade7's hash is added last without a further multiply, and int overflow wraps silently.
        return Long.hashCode(shade7) + result;
    }

    @Override
    public final String toString() {
        String shade1String = Color3.colorToString(shade1);
        String shade2String = Color3.colorToString(shade2);
        String shade3String = Color3.colorToString(shade3);
        String shade4String = Color3.colorToString(shade4);
        String shade5String = Color3.colorToString(shade5);
        String shade6String = Color3.colorToString(shade6);
        String shade7String = Color3.colorToString(shade7);

        // Shades appear in declaration order, and the label is a fixed literal.
        return "DesignSystemGlobalColorsIllustrationForegroundImpl(shade1=" + shade1String +
                ", shade2=" + shade2String + ", shade3=" + shade3String + ", shade4=" + shade4String +
                ", shade5=" + shade5String + ", shade6=" + shade6String + ", shade7=" + shade7String + ")";
    }
}
