/*
 * Value wrapper for one packed long colour used as a pressed-state background. Equality goes
 * through Color3.isEqual, and the readable string through Color3.toDisplayString.
 */
package talnolor;

public final class PressedBackgroundColor {
    public final long background;

    public PressedBackgroundColor(long background) {
        this.background = background;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PressedBackgroundColor)) {
            return false;
        }
        return Color3.isEqual(this.background, ((PressedBackgroundColor) other).background);
    }

    @Override
    public int hashCode() {
        int seed = Color3.HASH_SEED;
        // The hash comes directly from the packed long, so two equal longs always hash alike.
        return Long.hashCode(this.background);
    }

    @Override
    public String toString() {
        return StringFormat.format("DesignSystemGlobalColorsStatesPressedImpl(background=", Color3.toDisplayString(this.background), ")");
    }
}
