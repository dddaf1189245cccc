/*
 * Brush that carries one fixed packed color as a long and has no brush object. Equality, alpha and
 * the text form are all derived from that value through Color3.
 */
package talnolor;

public final class FixedColorStyle implements Brush {
    public final long colorValue;

    public FixedColorStyle(long colorValue) {
        this.colorValue = colorValue;
        // The field is assigned first. Only the exact value 16L is then rejected, through
        // ArgumentChecks.throwIllegalArgument.
        if (colorValue != 16L) {
            return;
        }
        ArgumentChecks.throwIllegalArgument("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
    }

    @Override
    public final long getSize() {
        return this.colorValue;
    }

    @Override
    public final Brush2 getBrush() {
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FixedColorStyle)) {
            return false;
        }
        FixedColorStyle other = (FixedColorStyle) object;
        // Colors are compared through Color3.areEqual rather than with ==, while hashCode hashes
        // the raw long.
        if (!Color3.areEqual(this.colorValue, other.colorValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final float getAlpha() {
        return Color3.alphaOf(this.colorValue);
    }

    @Override
    public final int hashCode() {
        int stableFlag = Color3.stableFlag;
        return Long.hashCode(this.colorValue);
    }

    @Override
    public final String toString() {
        return "ColorStyle(value=" + Color3.describe(this.colorValue) + ")";
    }
}
