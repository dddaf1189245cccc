/*
 * Immutable set of four packed color values for a selected state, compared, hashed and printed
 * field by field. equals checks each color through Color3.valuesEqual. hashCode chains
 * LongHashCombiner with factor 31 over the colors, and toString assembles its text with
 * StringConcat2 and StringAppender.
 */
package talnolor;

public final class GlobalColorsSelected {
    public final long background;
    public final long border;
    public final long contentDefault;
    public final long contentMuted;

    /**
     * Arguments come in the order background, contentDefault, contentMuted, border, the same order
     * that toString and the hash chain use.
     */
    public GlobalColorsSelected(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GlobalColorsSelected)) {
            return false;
        }
        GlobalColorsSelected globalColorsSelected = (GlobalColorsSelected) obj;
        if (!Color3.valuesEqual(this.background, globalColorsSelected.background) || !Color3.valuesEqual(this.contentDefault, globalColorsSelected.contentDefault) || !Color3.valuesEqual(this.contentMuted, globalColorsSelected.contentMuted) || !Color3.valuesEqual(this.border, globalColorsSelected.border)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = Color3.stable;
        // The hash of background times 31 is combined with contentDefault, that result is combined
        // with contentMuted, and the hash of border is added last.
        return Long.hashCode(this.border) + LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    public final String toString() {
        // StringConcat2.concat builds the first pieces up to the contentMuted label.
        // StringAppender.finish then appends the remaining values and the closing parenthesis.
        return StringAppender.finish(StringConcat2.concat("DesignSystemGlobalColorsStatesSelectedImpl(background=", Color3.toDisplayString(this.background), ", contentDefault=", Color3.toDisplayString(this.contentDefault), ", contentMuted="), Color3.toDisplayString(this.contentMuted), ", border=", Color3.toDisplayString(this.border), ")");
    }
}
