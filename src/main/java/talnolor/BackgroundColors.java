/*
 * Immutable wrapper around one packed colour value with value semantics. equals compares through
 * Color3.colorEquals, hashCode hashes the raw long, and toString renders the colour with
 * Color3.colorToString inside a fixed label.
 */
package talnolor;

public final class BackgroundColors {
    public final long background;

    public BackgroundColors(long background) {
        this.background = background;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundColors)) {
            return false;
        }
        BackgroundColors colors = (BackgroundColors) obj;
        return Color3.colorEquals(this.background, colors.background);
    }

    @Override
    public final int hashCode() {
        // the static value is read but not used
        int seed = Color3.HASH_SEED;
        // Hashes all 64 bits of the stored long.
        return Long.hashCode(this.background);
    }

    @Override
    public final String toString() {
        String backgroundString = Color3.colorToString(this.background);
        // The label is a fixed literal, not the runtime class name.
        return "DesignSystemGlobalColorsStatesHoverImpl(background=" + backgroundString + ")";
    }
}
