/*
 * Immutable holder of three packed color values that compares by value. equals checks each color
 * through Color3.valuesEqual. hashCode folds the colors in the order background, contentDefault,
 * border with factor 31, and toString prints each through Color3.toDisplayString.
 */
package talnolor;

public final class ContextualSelectDefaultColors {
    public final long background;
    public final long border;
    public final long contentDefault;

    /**
     * Arguments come in the order background, contentDefault, border, which differs from the order
     * the fields are declared in.
     */
    public ContextualSelectDefaultColors(long background, long contentDefault, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.border = border;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextualSelectDefaultColors)) {
            return false;
        }
        ContextualSelectDefaultColors contextualColors4 = (ContextualSelectDefaultColors) obj;
        if (!Color3.valuesEqual(this.background, contextualColors4.background) || !Color3.valuesEqual(this.contentDefault, contextualColors4.contentDefault) || !Color3.valuesEqual(this.border, contextualColors4.border)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash of background times 31 is combined with contentDefault by LongHashCombiner, and
        // the hash of border is added last.
        return Long.hashCode(this.border) + LongHashCombiner.combineHash(Long.hashCode(this.background) * 31, 31, this.contentDefault);
    }

    public final String toString() {
        return StringConcat2.concat("DesignSystemContextualColorsSelectDefaultImpl(background=", Color3.toDisplayString(this.background), ", contentDefault=", Color3.toDisplayString(this.contentDefault), ", border=").append(Color3.toDisplayString(this.border)).append(")").toString();
    }
}
