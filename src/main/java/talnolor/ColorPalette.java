/*
 * Immutable set of twelve packed color values with value-based equality and hashing. equals
 * compares every field through Color3.isSame, and hashCode folds the same twelve fields, so the
 * two stay consistent.
 */
package talnolor;

public final class ColorPalette {
    public final long background;
    public final long error;
    public final long onBackground;
    public final long onError;
    public final long onPrimary;
    public final long onSecondary;
    public final long onSurface;
    public final long primary;
    public final long primaryVariant;
    public final long secondary;
    public final long secondaryVariant;
    public final long surface;

    /**
     * Arguments come in a different order from the field declarations: primary, primaryVariant,
     * secondary, secondaryVariant, background, surface, error, then onPrimary, onSecondary,
     * onBackground, onSurface and onError. Swapping two longs still compiles.
     */
    public ColorPalette(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12) {
        this.primary = j;
        this.primaryVariant = j2;
        this.secondary = j3;
        this.secondaryVariant = j4;
        this.background = j5;
        this.surface = j6;
        this.error = j7;
        this.onPrimary = j8;
        this.onSecondary = j9;
        this.onBackground = j10;
        this.onSurface = j11;
        this.onError = j12;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ColorPalette)) {
            return false;
        }
        ColorPalette colorPalette = (ColorPalette) obj;
        // A single differing color makes the palettes unequal, and the check stops at the first
        // mismatch.
        if (!Color3.isSame(this.primary, colorPalette.primary) || !Color3.isSame(this.primaryVariant, colorPalette.primaryVariant) || !Color3.isSame(this.secondary, colorPalette.secondary) || !Color3.isSame(this.secondaryVariant, colorPalette.secondaryVariant) || !Color3.isSame(this.background, colorPalette.background) || !Color3.isSame(this.surface, colorPalette.surface) || !Color3.isSame(this.error, colorPalette.error) || !Color3.isSame(this.onPrimary, colorPalette.onPrimary) || !Color3.isSame(this.onSecondary, colorPalette.onSecondary) || !Color3.isSame(this.onBackground, colorPalette.onBackground) || !Color3.isSame(this.onSurface, colorPalette.onSurface) || !Color3.isSame(this.onError, colorPalette.onError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The seed is primary's hash times 31. Each field from primaryVariant through onSurface is
        // then combined with multiplier 31, and onError's hash is added last without another
        // multiplication. A new field must be added both here and in equals.
        return Long.hashCode(this.onError) + LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.primary) * 31, 31, this.primaryVariant), 31, this.secondary), 31, this.secondaryVariant), 31, this.background), 31, this.surface), 31, this.error), 31, this.onPrimary), 31, this.onSecondary), 31, this.onBackground), 31, this.onSurface);
    }
}
