/*
 * Immutable value holder for the three colors of an outlined button: default content, muted
 * content and border. Equality and hashing both cover all three fields.
 */
package talnolor;

public final class DesignSystemContextualColorsButtonOutlineImpl {

    public final long contentDefault;

    public final long contentMuted;

    public final long border;

    public DesignSystemContextualColorsButtonOutlineImpl(long contentDefault, long contentMuted, long border) {
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DesignSystemContextualColorsButtonOutlineImpl)) {
            return false;
        }
        DesignSystemContextualColorsButtonOutlineImpl other = (DesignSystemContextualColorsButtonOutlineImpl) obj;
        // Each color is compared through Color3.areEqual rather than with ==, and all three must
        // match.
        if (!Color3.areEqual(this.contentDefault, other.contentDefault) || !Color3.areEqual(this.contentMuted, other.contentMuted) || !Color3.areEqual(this.border, other.border)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The contentDefault hash is multiplied by 31 and passed with contentMuted to
        // LongHashCombiner.combineHash, and the border hash is added at the end, so all three
        // fields feed the result.
        return Long.hashCode(this.border) + LongHashCombiner.combineHash(Long.hashCode(this.contentDefault) * 31, 31, this.contentMuted);
    }

    @Override
    public final String toString() {
        String contentDefaultText = Color3.format(this.contentDefault);
        String contentMutedText = Color3.format(this.contentMuted);
        // The colors are rendered with Color3.format, giving text of the form
        // "DesignSystemContextualColorsButtonOutlineImpl(contentDefault=..., contentMuted=...,
        // border=...)".
        return StringConcat2.concat("DesignSystemContextualColorsButtonOutlineImpl(contentDefault=", contentDefaultText, ", contentMuted=", contentMutedText, ", border=").append(Color3.format(this.border)).append(")").toString();
    }
}
