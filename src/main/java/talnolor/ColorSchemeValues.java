/*
 * Immutable value holding sixteen packed colors of a color scheme. equals compares field by field
 * through Color3.colorEquals, and hashCode folds the raw longs in the constructor's role order,
 * primary through inverseSurface.
 */
package talnolor;

public final class ColorSchemeValues {
    public final long background;
    public final long error;
    public final long inverseSurface;
    public final long onBackground;
    public final long onError;
    public final long onPrimary;
    public final long onSecondary;
    public final long onSurface;
    public final long onTertiary;
    public final long outline;
    public final long primary;
    public final long scrim;
    public final long secondary;
    public final long surface;
    public final long surfaceVariant;
    public final long tertiary;

    /**
     * Parameters follow role order, not field declaration order: j is primary, j2 onPrimary, and
     * so on to j16 inverseSurface. Callers must pass them in exactly this order.
     */
    public ColorSchemeValues(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12, long j13, long j14, long j15, long j16) {
        this.primary = j;
        this.onPrimary = j2;
        this.secondary = j3;
        this.onSecondary = j4;
        this.tertiary = j5;
        this.onTertiary = j6;
        this.surface = j7;
        this.onSurface = j8;
        this.background = j9;
        this.onBackground = j10;
        this.error = j11;
        this.onError = j12;
        this.outline = j13;
        this.scrim = j14;
        this.surfaceVariant = j15;
        this.inverseSurface = j16;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof here is an exact type check and also rejects null.
        if (obj == null || !(obj instanceof ColorSchemeValues)) {
            return false;
        }
        ColorSchemeValues other = (ColorSchemeValues) obj;
        // Any single differing field makes the schemes unequal; evaluation stops at the first
        // mismatch.
        if (!Color3.colorEquals(this.primary, other.primary) || !Color3.colorEquals(this.onPrimary, other.onPrimary) || !Color3.colorEquals(this.secondary, other.secondary) || !Color3.colorEquals(this.onSecondary, other.onSecondary) || !Color3.colorEquals(this.tertiary, other.tertiary) || !Color3.colorEquals(this.onTertiary, other.onTertiary) || !Color3.colorEquals(this.surface, other.surface) || !Color3.colorEquals(this.onSurface, other.onSurface) || !Color3.colorEquals(this.background, other.background) || !Color3.colorEquals(this.onBackground, other.onBackground) || !Color3.colorEquals(this.error, other.error) || !Color3.colorEquals(this.onError, other.onError) || !Color3.colorEquals(this.outline, other.outline) || !Color3.colorEquals(this.scrim, other.scrim) || !Color3.colorEquals(this.surfaceVariant, other.surfaceVariant) || !Color3.colorEquals(this.inverseSurface, other.inverseSurface)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from Long.hashCode(primary) * 31, then passes the running value, 31 and each next
        // field to HashUtils.combine in constructor order through surfaceVariant. A field added to
        // equals needs the same addition here, so that equal schemes keep equal hashes.
        int result = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                Long.hashCode(this.primary) * 31, 31, this.onPrimary), 31, this.secondary), 31, this.onSecondary), 31, this.tertiary),
                31, this.onTertiary), 31, this.surface), 31, this.onSurface), 31, this.background), 31, this.onBackground), 31, this.error),
                31, this.onError), 31, this.outline), 31, this.scrim), 31, this.surfaceVariant);
        // inverseSurface is added last with no multiplier, contributing its plain Long.hashCode.
        return Long.hashCode(this.inverseSurface) + result;
    }
}
