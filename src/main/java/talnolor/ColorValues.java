/*
 * Immutable value of four packed color longs whose equality is decided field by field through
 * Color3.matches rather than by comparing the raw longs.
 */
package talnolor;

/**
 * Holds four color values.
 */
public final class ColorValues {
    public final long onEnabled;
    public final long onChecked;
    public final long onIndeterminate;
    public final long onNoToggle;

    public ColorValues(long onEnabled, long onChecked, long onIndeterminate, long onNoToggle) {
        this.onEnabled = onEnabled;
        this.onChecked = onChecked;
        this.onIndeterminate = onIndeterminate;
        this.onNoToggle = onNoToggle;
    }

    /**
     * Two instances are equal only when all four fields match pairwise, checked in declaration
     * order; the first mismatch returns false.
     */
    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof ColorValues)) {
            return false;
        }
        ColorValues that = (ColorValues) other;
        if (!Color3.matches(this.onEnabled, that.onEnabled)) {
            return false;
        }
        if (!Color3.matches(this.onChecked, that.onChecked)) {
            return false;
        }
        if (!Color3.matches(this.onIndeterminate, that.onIndeterminate)) {
            return false;
        }
        if (!Color3.matches(this.onNoToggle, that.onNoToggle)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int marker = Color3.marker;
        // Folds the first three fields through HashCodes.combine with multiplier 31, starting from
        // the first field's hash times 31, then adds the fourth field's Long.hashCode.
        int result = HashCodes.combine(HashCodes.combine(Long.hashCode(this.onEnabled) * 31, 31, this.onChecked), 31, this.onIndeterminate);
        return Long.hashCode(this.onNoToggle) + result;
    }
}
