/*
 * Immutable holder for a single border width, compared through DpValues.areEqual and printed with
 * the DpValues text form.
 */
package talnolor;

public final class BorderWidthDimension {
    public final float borderWidth;

    public BorderWidthDimension(float f) {
        this.borderWidth = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderWidthDimension)) {
            return false;
        }
        // A null argument fails the instanceof check and returns false.
        return DpValues.areEqual(this.borderWidth, ((BorderWidthDimension) obj).borderWidth);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.borderWidth);
    }

    @Override
    public final String toString() {
        return StringFormat.concat("DesignSystemGlobalDimensionsFormWarningImpl(borderWidth=", DpValues.toText(this.borderWidth), ")");
    }
}
