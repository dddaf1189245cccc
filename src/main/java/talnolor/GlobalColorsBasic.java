/*
 * Immutable value holding four packed color longs named white, black, overlay and none. It offers
 * value-based equality, hashing and a readable description in which each color is formatted.
 */
package talnolor;

public final class GlobalColorsBasic {
    public final long white;
    public final long black;
    public final long overlay;
    public final long none;

    public GlobalColorsBasic(long white, long black, long overlay, long none) {
        this.white = white;
        this.black = black;
        this.overlay = overlay;
        this.none = none;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlobalColorsBasic)) {
            return false;
        }
        // The fields are compared one by one through Color3.areEqual rather than ==, and the first
        // mismatch returns false.
        if (!Color3.areEqual(this.white, ((GlobalColorsBasic) other).white) || !Color3.areEqual(this.black, ((GlobalColorsBasic) other).black) || !Color3.areEqual(this.overlay, ((GlobalColorsBasic) other).overlay) || !Color3.areEqual(this.none, ((GlobalColorsBasic) other).none)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // White's hash times 31 is fed through combineHash with black and then with overlay, each
        // step using factor 31, and none's hash is added last.
        return Long.hashCode(this.none) + LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.white) * 31, 31, this.black), 31, this.overlay);
    }

    @Override
    public final String toString() {
        // Each color goes through Color3.describe rather than being printed as a raw long.
        String strI = Color3.describe(this.white);
        String strI2 = Color3.describe(this.black);
        String strI3 = Color3.describe(this.overlay);
        String strI4 = Color3.describe(this.none);
        // The printed label is DesignSystemGlobalColorsBasicImpl, not this class's own name.
        StringBuilder sb = new StringBuilder("DesignSystemGlobalColorsBasicImpl(white=");
        sb.append(strI);
        sb.append(", black=");
        sb.append(strI2);
        sb.append(", overlay=");
        sb.append(strI3);
        sb.append(", none=");
        sb.append(strI4);
        sb.append(")");
        return sb.toString();
    }
}
