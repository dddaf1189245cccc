/*
 * Wraps one border width in dp for error-state form fields, with equality and text output going
 * through DpValues. hashCode uses Float.hashCode of the raw value, so two objects should only be
 * equal through DpValues.areEqual when their floats hash alike.
 */
package talnolor;

public final class DesignSystemFormErrorDimensions {
    public final float borderWidth;

    public DesignSystemFormErrorDimensions(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DesignSystemFormErrorDimensions)) return false;

        DesignSystemFormErrorDimensions that = (DesignSystemFormErrorDimensions) other;
        // Width is compared through DpValues.areEqual rather than float ==.
        return DpValues.areEqual(this.borderWidth, that.borderWidth);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.borderWidth);
    }

    @Override
    public String toString() {
        String borderStr = DpValues.asString(this.borderWidth);
        // The printed class label is a fixed string, not this class's name.
        return "DesignSystemGlobalDimensionsFormErrorImpl(" +
                "borderWidth=" + borderStr + ')';
    }

}
