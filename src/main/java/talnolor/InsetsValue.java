/*
 * Fixed insets with only top and bottom set; left and right are always 0, and density and layout
 * direction are ignored. Equality, hashing and text use only the two stored values.
 */
package talnolor;

public final class InsetsValue implements ContextValue {
    public final int top;
    public final int bottom;

    public InsetsValue(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final int getBottom(Density density) {
        return this.bottom;
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        return 0;
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        return 0;
    }

    @Override
    public final int getTop(Density density) {
        return this.top;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsValue)) {
            return false;
        }
        InsetsValue insetsValue = (InsetsValue) obj;
        if (this.top == insetsValue.top && this.bottom == insetsValue.bottom) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 961 is 31 squared, matching a 31-based hash over left, top, right and bottom with left
        // and right zero; for example, top 2 and bottom 5 give 1927.
        return (this.top * 961) + this.bottom;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Insets(left=0, top=");
        sb.append(this.top);
        sb.append(", right=0, bottom=");
        // appendIntAndChar receives the bottom value and the closing parenthesis.
        return TextBuilderUtils.appendIntAndChar(sb, this.bottom, ')');
    }
}
