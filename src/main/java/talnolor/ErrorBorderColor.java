/*
 * Holds one packed border color. Equality uses Color3.areEqual on it, and the hash is the long's
 * own hash.
 */
package talnolor;

public final class ErrorBorderColor {
    public final long border;

    public ErrorBorderColor(long border) {
        this.border = border;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorBorderColor)) {
            return false;
        }
        return Color3.areEqual(this.border, ((ErrorBorderColor) obj).border);
    }

    @Override
    public final int hashCode() {
        int stable = Color3.stable;
        // The hash depends only on the border value.
        return Long.hashCode(this.border);
    }

    @Override
    public final String toString() {
        // StringWrap.wrap joins the prefix, the described color and the closing parenthesis.
        return StringWrap.wrap("DesignSystemGlobalColorsMessageErrorImpl(border=", Color3.describe(this.border), ")");
    }
}
