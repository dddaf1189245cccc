/*
 * Holds a background color and a default content color, each packed in a long, and bases equality,
 * hashing and text on both fields.
 */
package talnolor;

public final class ContextualColorsPair {
    public final long background;
    public final long contentDefault;

    public ContextualColorsPair(long background, long contentDefault) {
        this.background = background;
        this.contentDefault = contentDefault;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextualColorsPair)) {
            return false;
        }
        ContextualColorsPair ecocheckClassASection = (ContextualColorsPair) obj;
        // Colors are compared with Color3.areEqual, one field at a time, and the first mismatch
        // returns false.
        if (!Color3.areEqual(this.background, ecocheckClassASection.background)) {
            return false;
        }
        return Color3.areEqual(this.contentDefault, ecocheckClassASection.contentDefault);
    }

    @Override
    public final int hashCode() {
        // Combines the two long hashes as 31 * hash(background) + hash(contentDefault), so
        // swapping the colors usually changes the result.
        return Long.hashCode(this.contentDefault) + Long.hashCode(this.background) * 31;
    }

    @Override
    public final String toString() {
        return "DesignSystemContextualColorsEcocheckClassAImpl(background=" + Color3.describe(this.background) + ", contentDefault=" + Color3.describe(this.contentDefault) + ")";
    }
}
