/*
 * Value type holding a background color and a default content color, each packed in a long.
 * Equality compares both through Color3.valueEquals, and the hash is background hash times 31 plus
 * content hash.
 */
package talnolor;

public final class ContextualColorPair {
    public final long background;
    public final long contentDefault;

    public ContextualColorPair(long background, long contentDefault) {
        this.background = background;
        this.contentDefault = contentDefault;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextualColorPair)) {
            return false;
        }
        ContextualColorPair contextualColorPair = (ContextualColorPair) obj;
        if (!Color3.valueEquals(this.background, contextualColorPair.background)) {
            return false;
        }
        return Color3.valueEquals(this.contentDefault, contextualColorPair.contentDefault);
    }

    public final int hashCode() {
        return Long.hashCode(this.contentDefault) + Long.hashCode(this.background) * 31;
    }

    /**
     * Prints a fixed prefix literal followed by both colors as rendered by Color3.asString.
     */
    public final String toString() {
        long j = this.contentDefault;
        StringBuilder sb = new StringBuilder("DesignSystemContextualColorsEcocheckClassBImpl(background=");
        sb.append(Color3.asString(this.background));
        sb.append(", contentDefault=");
        sb.append(Color3.asString(j));
        sb.append(")");
        return sb.toString();
    }
}
