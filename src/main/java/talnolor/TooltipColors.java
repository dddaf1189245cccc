package talnolor;

/**
 * The third colour pair of the design system's ecocheck colours ({@link RadioGroupColors#getClassC()}):
 * two packed colour values, compared as colours like {@link ContextualColorPair}.
 */
public final class TooltipColors {
    public final long background;
    public final long contentDefault;

    public TooltipColors(long background, long contentDefault) {
        this.background = background;
        this.contentDefault = contentDefault;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TooltipColors)) {
            return false;
        }
        TooltipColors other = (TooltipColors) obj;
        return Color3.valueEquals(this.background, other.background)
                && Color3.valueEquals(this.contentDefault, other.contentDefault);
    }

    public final int hashCode() {
        return Long.hashCode(this.contentDefault) + Long.hashCode(this.background) * 31;
    }

    public final String toString() {
        return "DesignSystemContextualColorsEcocheckClassCImpl(background=" + Color3.asString(this.background)
                + ", contentDefault=" + Color3.asString(this.contentDefault) + ")";
    }
}
