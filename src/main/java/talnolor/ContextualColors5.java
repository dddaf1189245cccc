/*
 * Immutable holder of four packed colors: background, default content, muted content and border.
 * It provides value-based equality, hashing and a readable string form. equals compares each color
 * through Color3.isSame in field order and stops at the first mismatch. hashCode folds the same
 * four fields, and toString formats each one through Color3.format.
 */
package talnolor;

public final class ContextualColors5 {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public ContextualColors5(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextualColors5)) {
            return false;
        }
        ContextualColors5 other = (ContextualColors5) obj;
        if (!Color3.isSame(this.background, other.background)) {
            return false;
        }
        if (!Color3.isSame(this.contentDefault, other.contentDefault)) {
            return false;
        }
        if (!Color3.isSame(this.contentMuted, other.contentMuted)) {
            return false;
        }
        // This last check returns its outcome directly, so true means all four colors matched.
        if (Color3.isSame(this.border, other.border)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The seed is the background hash times 31. Each combineHash call then takes the running
        // hash, the multiplier 31 and the next color, and the border hash is added last without a
        // further multiply.
        int hash = LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
        return Long.hashCode(this.border) + hash;
    }

    @Override
    public final String toString() {
        String backgroundText = Color3.format(this.background);
        String contentDefaultText = Color3.format(this.contentDefault);
        String contentMutedText = Color3.format(this.contentMuted);
        String borderText = Color3.format(this.border);
        // The printed prefix is DesignSystemContextualColorsSuccessImpl, not the class name,
        // followed by each formatted color in field order.
        StringBuilder appendString = StringConcat2.concat("DesignSystemContextualColorsSuccessImpl(background=", backgroundText, ", contentDefault=", contentDefaultText, ", contentMuted=");
        return appendString.append(contentMutedText).append(", border=").append(borderText).append(")").toString();
    }
}
