/*
 * Immutable value that holds the four global colours as packed longs: background, default content,
 * muted content and border. Equality uses Color3.areEqual for each pair, the hash folds the four
 * longs in field order, and toString renders each through Color3.describe.
 */
package talnolor;

public final class DesignSystemGlobalColorsMap {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public DesignSystemGlobalColorsMap(long background, long contentDefault, long contentMuted, long border) {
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
        // Only another instance of this final type can match; null or any other type returns
        // false.
        if (obj instanceof DesignSystemGlobalColorsMap) {
            DesignSystemGlobalColorsMap designSystemGlobalColorsMap = (DesignSystemGlobalColorsMap) obj;
            return Color3.areEqual(this.background, designSystemGlobalColorsMap.background) && Color3.areEqual(this.contentDefault, designSystemGlobalColorsMap.contentDefault) && Color3.areEqual(this.contentMuted, designSystemGlobalColorsMap.contentMuted) && Color3.areEqual(this.border, designSystemGlobalColorsMap.border);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int stability = Color3.STABILITY;
        // Multiplies the background hash by 31, combines in contentDefault and then contentMuted
        // with factor 31, and adds the border hash last, so all four fields that equals compares
        // feed the result.
        return Long.hashCode(this.border) + LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    @Override
    public final String toString() {
        String backgroundText = Color3.describe(this.background);
        String contentDefaultText = Color3.describe(this.contentDefault);
        String contentMutedText = Color3.describe(this.contentMuted);
        String borderText = Color3.describe(this.border);
        // StringBuilderHelper.concat joins the first five pieces and StringConcat.finish appends
        // the muted colour, the border and the closing parenthesis. The printed label is
        // DesignSystemGlobalColorsMapImpl.
        return StringConcat.finish(StringBuilderHelper.concat("DesignSystemGlobalColorsMapImpl(background=", backgroundText, ", contentDefault=", contentDefaultText, ", contentMuted="), contentMutedText, ", border=", borderText, ")");
    }
}
