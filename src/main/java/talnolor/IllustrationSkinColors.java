/*
 * Value object holding six colors packed as longs, a foreground and a background for each of three
 * shades. Its text form, equality and hashing all go through Color3 and HashHelper, and each
 * handles the fields in the same order, shade1Fg through shade3Bg.
 */
package talnolor;

public final class IllustrationSkinColors {
    public final long shade1Fg;
    public final long shade1Bg;
    public final long shade2Fg;
    public final long shade2Bg;
    public final long shade3Fg;
    public final long shade3Bg;

    public IllustrationSkinColors(long shade1Fg, long shade1Bg, long shade2Fg, long shade2Bg, long shade3Fg, long shade3Bg) {
        this.shade1Fg = shade1Fg;
        this.shade1Bg = shade1Bg;
        this.shade2Fg = shade2Fg;
        this.shade2Bg = shade2Bg;
        this.shade3Fg = shade3Fg;
        this.shade3Bg = shade3Bg;
    }

    /**
     * Each color is formatted by Color3.asString and placed in a fixed name=value list, in
     * declaration order.
     */
    @Override
    public String toString() {
        String str = Color3.asString(this.shade1Fg);
        String str2 = Color3.asString(this.shade1Bg);
        String str3 = Color3.asString(this.shade2Fg);
        String str4 = Color3.asString(this.shade2Bg);
        String str5 = Color3.asString(this.shade3Fg);
        String str6 = Color3.asString(this.shade3Bg);
        StringBuilder s = new StringBuilder();
        s.append("DesignSystemGlobalColorsIllustrationSkinImpl(shade1Fg=");
        s.append(str);
        s.append(", shade1Bg=");
        s.append(str2);
        s.append(", shade2Fg=");
        s.append(str3);
        s.append(", shade2Bg=");
        s.append(str4);
        s.append(", shade3Fg=");
        s.append(str5);
        s.append(", shade3Bg=");
        s.append(str6);
        s.append(")");
        return s.toString();
    }

    /**
     * Returns true at once for the same reference and false for any other type. Otherwise it
     * compares the fields in order with Color3.areEqual and stops at the first one that differs.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IllustrationSkinColors)) {
            return false;
        } else {
            IllustrationSkinColors otherColor = (IllustrationSkinColors) other;
            if (!Color3.areEqual(this.shade1Fg, (otherColor).shade1Fg)) {
                return false;
            } else if (!Color3.areEqual(this.shade1Bg, (otherColor).shade1Bg)) {
                return false;
            } else if (!Color3.areEqual(this.shade2Fg, (otherColor).shade2Fg)) {
                return false;
            } else if (!Color3.areEqual(this.shade2Bg, (otherColor).shade2Bg)) {
                return false;
            } else if (!Color3.areEqual(this.shade3Fg, (otherColor).shade3Fg)) {
                return false;
            } else {
                return Color3.areEqual(this.shade3Bg, (otherColor).shade3Bg);
            }
        }
    }

    /**
     * Starts from Long.hashCode(shade1Fg) times 31. It then feeds the running value, 31 and each
     * of shade1Bg through shade3Fg into HashHelper.mix, one after another, and finally adds
     * Long.hashCode(shade3Bg) without multiplying it.
     */
    @Override
    public int hashCode() {
        int marker = Color3.companionValue;
        int result = HashHelper.mix(HashHelper.mix(HashHelper.mix(HashHelper.mix(Long.hashCode(this.shade1Fg) * 31, 31, this.shade1Bg), 31, this.shade2Fg), 31, this.shade2Bg), 31, this.shade3Fg);
        return Long.hashCode(this.shade3Bg) + result;
    }
}
