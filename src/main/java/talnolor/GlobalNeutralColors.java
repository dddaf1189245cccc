/*
 * Wrapper around a single packed background color. equals goes through ColorValue.areEqual,
 * hashCode uses Long.hashCode of the raw long, and toString formats the value with
 * ColorValue.describe.
 */
package talnolor;

public final class GlobalNeutralColors {
    public final long background;

    public GlobalNeutralColors(long background) {
        this.background = background;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GlobalNeutralColors) || !ColorValue.areEqual(this.background, ((GlobalNeutralColors) obj).background)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = ColorValue.classInitMarker;
        return Long.hashCode(this.background);
    }

    @Override
    public final String toString() {
        return StringFormat.concat("DesignSystemGlobalColorsStatesNeutralImpl(background=", ColorValue.describe(this.background), ")");
    }
}
