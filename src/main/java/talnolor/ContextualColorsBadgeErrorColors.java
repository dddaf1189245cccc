/*
 * Immutable value that holds four packed colors for an error badge: background, default content,
 * muted content and border. equals compares each color through Color3.colorEquals, hashCode folds
 * the four longs together with a multiplier of 31, and toString renders each color through
 * Color3.toColorString.
 */
package talnolor;

public final class ContextualColorsBadgeErrorColors {
    public final long background;
    public final long border;
    public final long contentDefault;
    public final long contentMuted;

    /**
     * The parameters run background, contentDefault, contentMuted, border, which is not the order
     * the fields are declared in.
     */
    public ContextualColorsBadgeErrorColors(long j, long j2, long j3, long j4) {
        this.background = j;
        this.contentDefault = j2;
        this.contentMuted = j3;
        this.border = j4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextualColorsBadgeErrorColors)) {
            return false;
        }
        if (!Color3.colorEquals(this.background, ((ContextualColorsBadgeErrorColors) obj).background)) {
            return false;
        }
        if (!Color3.colorEquals(this.contentDefault, ((ContextualColorsBadgeErrorColors) obj).contentDefault)) {
            return false;
        }
        if (!Color3.colorEquals(this.contentMuted, ((ContextualColorsBadgeErrorColors) obj).contentMuted)) {
            return false;
        }
        if (!Color3.colorEquals(this.border, ((ContextualColorsBadgeErrorColors) obj).border)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = Color3.HASH_SEED;
        // Takes the background hash times 31, combines in contentDefault and then contentMuted
        // through combineHash with 31, and adds the border hash last.
        return Long.hashCode(this.border) + LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    @Override
    public final String toString() {
        String a = Color3.toColorString(this.background);
        String b = Color3.toColorString(this.contentDefault);
        String c = Color3.toColorString(this.contentMuted);
        // The first five pieces are concatenated first, then passed to DesignSystemFormat.format
        // along with the border text to make one string.
        return DesignSystemFormat.format(StringConcat2.concat("DesignSystemContextualColorsBadgeErrorImpl(background=", a, ", contentDefault=", b, ", contentMuted="), c, ", border=", Color3.toColorString(this.border), ")");
    }
}
