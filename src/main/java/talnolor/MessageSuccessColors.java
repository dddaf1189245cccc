/*
 * Immutable value wrapping one packed border color long, with equality through Color3.areEqual, a
 * hash of the raw long and a labeled description.
 */
package talnolor;

public final class MessageSuccessColors {
    public final long border;

    public MessageSuccessColors(long border) {
        this.border = border;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageSuccessColors)) {
            return false;
        }
        // Equality goes through Color3.areEqual rather than ==, while hashCode hashes the raw
        // long.
        if (!Color3.areEqual(this.border, ((MessageSuccessColors) other).border)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.border);
    }

    @Override
    public final String toString() {
        String strI = Color3.describe(this.border);
        // The printed label is DesignSystemGlobalColorsMessageSuccessImpl, not this class's name.
        StringBuilder sb = new StringBuilder("DesignSystemGlobalColorsMessageSuccessImpl(border=");
        sb.append(strI);
        sb.append(")");
        return sb.toString();
    }
}
