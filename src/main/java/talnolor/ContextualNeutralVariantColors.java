package talnolor;

/**
 * Value holder for two packed color values, compared through ColorValue rather than raw long
 * equality.
 */
public final class ContextualNeutralVariantColors {
    public final long background;
    public final long border;

    public ContextualNeutralVariantColors(long background, long border) {
        this.background = background;
        this.border = border;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextualNeutralVariantColors)) {
            return false;
        }
        ContextualNeutralVariantColors contextualNeutralVariantColors = (ContextualNeutralVariantColors) obj;
        if (!ColorValue.areEqual(this.background, contextualNeutralVariantColors.background)) {
            return false;
        }
        return ColorValue.areEqual(this.border, contextualNeutralVariantColors.border);
    }

    @Override
    public final int hashCode() {
        int i = ColorValue.classInitMarker;
        // The hash uses the standard 31 multiplier on background, then adds border. It must stay
        // consistent with equals over both fields.
        return Long.hashCode(this.border) + (Long.hashCode(this.background) * 31);
    }

    @Override
    public final String toString() {
        return StringConcat.concat("DesignSystemContextualColorsNeutralVariantImpl(background=", ColorValue.describe(this.background),
                ", border=", ColorValue.describe(this.border), ")");
    }
}
