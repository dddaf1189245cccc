/*
 * Immutable value holding four packed color longs. Equality and text output go through Color3
 * helpers, while hashing works on the raw long values.
 */
package talnolor;

public final class DesignSystemContextualColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public DesignSystemContextualColors(
            long background, long contentDefault,
            long contentMuted, long border) {

        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    @Override
    public boolean equals(Object other) {
        // Fields are compared in the order background, contentDefault, contentMuted, border, and
        // the first mismatch returns false.
        if (this == other) return true;
        if (!(other instanceof DesignSystemContextualColors)) return false;
        DesignSystemContextualColors castOther = (DesignSystemContextualColors) other;

        long that = castOther.background;
        if (!Color3.areEqual(background, that)) return false;

        if (!Color3.areEqual(contentDefault, castOther.contentDefault)) return false;
        if (!Color3.areEqual(contentMuted, castOther.contentMuted)) return false;
        if (!Color3.areEqual(border, castOther.border))
            return false;

        return true;
    }

    @Override
    public int hashCode() {

        // Starts from background's hash times 31, folds in contentDefault and then contentMuted,
        // passing 31 each time, and adds border's hash last; a field added to equals must also be
        // added here so equal objects keep equal hashes.
        int result = LongHashCombiner.combineHash(Long.hashCode(background) * 31, 31, contentDefault);
        result = LongHashCombiner.combineHash(result, 31, contentMuted);

        return Long.hashCode(border) + result;
    }

    @Override
    public String toString() {
        String background = Color3.asString(this.background);

        String contentDefault = Color3.asString(this.contentDefault);

        String contentMuted = Color3.asString(this.contentMuted);

        String border = Color3.asString(this.border);

        return "DesignSystemContextualColorsFormErrorImpl(background=" + background + ", contentDefault=" + contentDefault + ", contentMuted=" + contentMuted + ", border=" + border + ")";
    }
}
