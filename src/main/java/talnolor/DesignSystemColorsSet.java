/*
 * Value holder for seven packed theme colors with Color3-based equality and a matching hash.
 * equals and hashCode walk the colors in the same order, primary, surface, secondary, outline,
 * tertiary, error, success, which differs from constructor order; keep both in step when a color
 * is added or reordered.
 */
package talnolor;

public final class DesignSystemColorsSet {
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long surface;
    public final long outline;
    public final long error;
    public final long success;

    public DesignSystemColorsSet(long primary, long secondary, long tertiary, long surface, long outline, long error, long success) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.surface = surface;
        this.outline = outline;
        this.error = error;
        this.success = success;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof DesignSystemColorsSet)) return false;

        DesignSystemColorsSet that = (DesignSystemColorsSet) other;
        // Short-circuits on the first color that Color3.areEqual reports as different.
        return Color3.areEqual(this.primary, that.primary)
                && Color3.areEqual(this.surface, that.surface)
                && Color3.areEqual(this.secondary, that.secondary)
                && Color3.areEqual(this.outline, that.outline)
                && Color3.areEqual(this.tertiary, that.tertiary)
                && Color3.areEqual(this.error, that.error)
                && Color3.areEqual(this.success, that.success);
    }

    @Override
    public int hashCode() {
        // Starts from Long.hashCode(primary) times 31 and folds surface, secondary, outline,
        // tertiary and error in that order, each with multiplier 31.
        int result = LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(
                Long.hashCode(this.primary) * 31, 31, this.surface), 31, this.secondary), 31, this.outline), 31, this.tertiary), 31, this.error);
        // success is added unmultiplied as the final step, mirroring its last place in equals.
        return Long.hashCode(this.success) + result;
    }

}
