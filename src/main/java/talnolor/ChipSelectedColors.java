/*
 * An immutable value of four packed color longs for a selected chip, with equality, a hash and a
 * labelled text form built through the color helper.
 */
package talnolor;

public final class ChipSelectedColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public ChipSelectedColors(long j, long j2, long j3, long j4) {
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
        if (!(obj instanceof ChipSelectedColors)) {
            return false;
        }
        ChipSelectedColors designSystemGlobalColorsChipSelectedImpl = (ChipSelectedColors) obj;
        // Equal only when all four colors match under Color3.areEqual; the && chain stops at the
        // first mismatch.
        return Color3.areEqual(this.background, designSystemGlobalColorsChipSelectedImpl.background) && Color3.areEqual(this.contentDefault, designSystemGlobalColorsChipSelectedImpl.contentDefault) && Color3.areEqual(this.contentMuted, designSystemGlobalColorsChipSelectedImpl.contentMuted) && Color3.areEqual(this.border, designSystemGlobalColorsChipSelectedImpl.border);
    }

    @Override
    public final int hashCode() {
        int i = Color3.initMarker;
        // The background hash times 31 seeds the result, contentDefault and contentMuted are
        // folded in through combineHash with multiplier 31, and the border hash is added last with
        // no further multiply.
        return Long.hashCode(this.border) + LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    @Override
    public final String toString() {
        // Each color is turned into text by Color3.describe before it goes into the label.
        String g = Color3.describe(this.background);
        String g1 = Color3.describe(this.contentDefault);
        String g2 = Color3.describe(this.contentMuted);
        String g3 = Color3.describe(this.border);
        StringBuilder sb = new StringBuilder();
        sb.append("DesignSystemGlobalColorsChipSelectedImpl(background=").append(g).append(", contentDefault=").append(g1).append(", contentMuted=").append(g2).append(", border=").append(g3).append(")");
        return sb.toString();
    }
}
