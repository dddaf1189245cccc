/*
 * Immutable holder for a single border width, with equality through Dimension.areEqual and a hash
 * taken straight from the float.
 */
package talnolor;

public final class ChipSelectedDimensions {
    public final float borderWidth;

    public ChipSelectedDimensions(float f) {
        this.borderWidth = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ChipSelectedDimensions) && Dimension.areEqual(this.borderWidth, ((ChipSelectedDimensions) obj).borderWidth);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.borderWidth);
    }

    @Override
    public final String toString() {
        // The width is printed through Dimension.format rather than as the raw float.
        return StringFormat.concat("DesignSystemGlobalDimensionsChipSelectedImpl(borderWidth=", Dimension.format(this.borderWidth), ")");
    }
}
