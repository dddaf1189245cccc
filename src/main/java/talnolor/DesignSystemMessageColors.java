/*
 * Wraps one packed border color for an info message, with Color3-based equality, a Long.hashCode
 * hash and a labelled toString.
 */
package talnolor;

public final class DesignSystemMessageColors {
    public final long border;

    public DesignSystemMessageColors(long border) {
        this.border = border;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DesignSystemMessageColors)) return false;

        DesignSystemMessageColors that = (DesignSystemMessageColors) other;
        // Uses Color3.areEqual so color comparison follows the same rule as the other design
        // system color holders.
        return Color3.areEqual(this.border, that.border);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.border);
    }

    @Override
    public String toString() {
        return "DesignSystemGlobalColorsMessageInfoImpl(" +
                "border=" + Color3.asString(this.border) + ')';
    }

}
