/*
 * Value holder for one border width. Equality compares widths with DpMath.areEqual, and the text
 * form prints the width formatted by DpMath inside a labelled wrapper.
 */
package talnolor;

public final class ButtonOutlineBorderWidth {
    public final float borderWidth;

    public ButtonOutlineBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ButtonOutlineBorderWidth) {
                // Equality uses DpMath.areEqual while hashCode uses Float.hashCode, so a change to
                // one must be matched in the other.
                if (DpMath.areEqual(this.borderWidth, ((ButtonOutlineBorderWidth) other).borderWidth)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.borderWidth);
    }

    @Override
    public final String toString() {
        return StringFormat.concat("DesignSystemGlobalDimensionsButtonOutlineImpl(borderWidth=", DpMath.format(this.borderWidth), ")");
    }
}
