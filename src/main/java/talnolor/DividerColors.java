/*
 * Immutable value holding one divider colour packed in a long. Equality is decided by
 * Color3.isEqual on the packed values, the hash is Long.hashCode of the raw long, and toString
 * prints the colour through Color3.toString.
 */
package talnolor;

public final class DividerColors {
    public final long content;

    public DividerColors(long content) {
        this.content = content;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DividerColors)) {
            return false;
        }
        return Color3.isEqual(this.content, ((DividerColors) other).content);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.content);
    }

    @Override
    public final String toString() {
        return "DesignSystemContextualColorsDividerImpl(content=" + Color3.toString(this.content) + ')';
    }
}
