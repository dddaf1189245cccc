/*
 * Immutable pair of packed long colors for a background and a border. equals compares each field
 * through Color3.areEqual, checking the background first and the border only if the backgrounds
 * match. hashCode mixes the raw long hashes. toString prints both values through Color3.describe.
 */
package talnolor;

/**
 * Value holder for two packed color values, compared through Color3 rather than raw long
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
        if (!Color3.areEqual(this.background, contextualNeutralVariantColors.background)) {
            return false;
        }
        return Color3.areEqual(this.border, contextualNeutralVariantColors.border);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the background's Long hash plus the border's Long hash. For
        // example, hashes 2 and 5 give 2*31+5 = 67.
        return Long.hashCode(this.border) + (Long.hashCode(this.background) * 31);
    }

    @Override
    public final String toString() {
        return "DesignSystemContextualColorsNeutralVariantImpl(background=" + Color3.describe(this.background)
                + ", border=" + Color3.describe(this.border) + ")";
    }
}
