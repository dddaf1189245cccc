/*
 * Immutable group of eight packed colors, a pair of values for a base shade and for each of three
 * numbered shades. It provides value equality, hashing and a string form. Equality checks each
 * field through PackedColor.areEqual and stops at the first mismatch. The hash and the string both
 * follow declaration order.
 */
package talnolor;

public final class GlobalIllustrationAccentColors {

    /**
     * All shades are stored as packed long values, so they compare and hash as numbers.
     */
    public final long shadeFg;
    public final long shadeBg;
    public final long shade1Fg;
    public final long shade1Bg;
    public final long shade2Fg;
    public final long shade2Bg;
    public final long shade3Fg;
    public final long shade3Bg;

    public GlobalIllustrationAccentColors(long shadeFg, long shadeBg, long shade1Fg, long shade1Bg, long shade2Fg, long shade2Bg, long shade3Fg, long shade3Bg) {
        this.shadeFg = shadeFg;
        this.shadeBg = shadeBg;
        this.shade1Fg = shade1Fg;
        this.shade1Bg = shade1Bg;
        this.shade2Fg = shade2Fg;
        this.shade2Bg = shade2Bg;
        this.shade3Fg = shade3Fg;
        this.shade3Bg = shade3Bg;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof accepts exactly this class and equality stays
        // symmetric.
        if (!(o instanceof GlobalIllustrationAccentColors)) {
            return false;
        }
        var that = (GlobalIllustrationAccentColors) o;
        if (!PackedColor.areEqual(shadeFg, that.shadeFg)) return false;
        if (!PackedColor.areEqual(shadeBg, that.shadeBg)) return false;
        if (!PackedColor.areEqual(shade1Fg, that.shade1Fg)) return false;
        if (!PackedColor.areEqual(shade1Bg, that.shade1Bg)) return false;
        if (!PackedColor.areEqual(shade2Fg, that.shade2Fg)) return false;
        if (!PackedColor.areEqual(shade2Bg, that.shade2Bg)) return false;
        if (!PackedColor.areEqual(shade3Fg, that.shade3Fg)) return false;
        return PackedColor.areEqual(shade3Bg, that.shade3Bg);
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times the first field's hash. The next six fields are folded in through
        // HashCodes.combine, one at a time. The last field's hash is added without a further
        // multiply.
        var result = Long.hashCode(shadeFg) * 31;
        result = HashCodes.combine(result, 31, shadeBg);
        result = HashCodes.combine(result, 31, shade1Fg);
        result = HashCodes.combine(result, 31, shade1Bg);
        result = HashCodes.combine(result, 31, shade2Fg);
        result = HashCodes.combine(result, 31, shade2Bg);
        result = HashCodes.combine(result, 31, shade3Fg);
        return Long.hashCode(shade3Bg) + result;
    }

    @Override
    public final String toString() {
        // Each color is turned into text first; the parts are then joined in declaration order.
        var shadeFg = PackedColor.describe(this.shadeFg);
        var shadeBg = PackedColor.describe(this.shadeBg);
        var shade1Fg = PackedColor.describe(this.shade1Fg);
        var shade1Bg = PackedColor.describe(this.shade1Bg);
        var shade2Fg = PackedColor.describe(this.shade2Fg);
        var shade2Bg = PackedColor.describe(this.shade2Bg);
        var shade3Fg = PackedColor.describe(this.shade3Fg);
        var shade3Bg = PackedColor.describe(this.shade3Bg);
        // The label is the design-system implementation name, not this class's name, and log
        // output shows that label.
        var sb = new StringBuilder("DesignSystemGlobalColorsIllustrationAccentImpl(shadeFg=");
        sb.append(shadeFg);
        sb.append(", shadeBg=");
        sb.append(shadeBg);
        sb.append(", shade1Fg=");
        sb.append(shade1Fg);
        sb.append(", shade1Bg=");
        sb.append(shade1Bg);
        sb.append(", shade2Fg=");
        sb.append(shade2Fg);
        sb.append(", shade2Bg=");
        sb.append(shade2Bg);
        sb.append(", shade3Fg=");
        sb.append(shade3Fg);
        sb.append(", shade3Bg=");
        sb.append(shade3Bg);
        sb.append(")");
        return sb.toString();
    }
}
