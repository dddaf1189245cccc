/*
 * Immutable group of four packed colors for a disabled state: background, default and muted
 * content, and border. It provides value equality, hashing and a string form. Equality compares
 * each field through PackedColor.areEqual and stops at the first mismatch.
 */
package talnolor;

public final class GlobalStatesDisabledColors {

    /**
     * Stored as packed long values, so colors compare and hash as numbers.
     */
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public GlobalStatesDisabledColors(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof accepts exactly this class and equality stays
        // symmetric.
        if (!(o instanceof GlobalStatesDisabledColors)) {
            return false;
        }
        var that = (GlobalStatesDisabledColors) o;
        if (!PackedColor.areEqual(background, that.background)) return false;
        if (!PackedColor.areEqual(contentDefault, that.contentDefault)) return false;
        if (!PackedColor.areEqual(contentMuted, that.contentMuted)) return false;
        return PackedColor.areEqual(border, that.border);
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times the background hash. The two content colors are folded in through
        // HashCodes.combine. The border hash is added last, without a further multiply.
        var result = Long.hashCode(background) * 31;
        result = HashCodes.combine(result, 31, contentDefault);
        result = HashCodes.combine(result, 31, contentMuted);
        return Long.hashCode(border) + result;
    }

    @Override
    public final String toString() {
        var background = PackedColor.describe(this.background);
        var contentDefault = PackedColor.describe(this.contentDefault);
        var contentMuted = PackedColor.describe(this.contentMuted);
        var border = PackedColor.describe(this.border);
        // The label is the design-system implementation name, not this class's name.
        var sb = new StringBuilder("DesignSystemGlobalColorsStatesDisabledImpl(background=");
        sb.append(background);
        sb.append(", contentDefault=");
        sb.append(contentDefault);
        sb.append(", contentMuted=");
        sb.append(contentMuted);
        sb.append(", border=");
        sb.append(border);
        sb.append(")");
        return sb.toString();
    }
}
