/*
 * Value type for four packed color longs: background, default and muted content, and border.
 * equals compares each pair through Color3.valueEquals, hashCode folds them in the same order
 * through LongHashing.mix with multiplier 31, and toString prints each with Color3.valueToString.
 */
package talnolor;

public final class ContextualColors3 {

    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public ContextualColors3(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContextualColors3)) {
            return false;
        }
        ContextualColors3 o = (ContextualColors3) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Color3.valueEquals(background, o.background)) {
            return false;
        }
        if (!Color3.valueEquals(contentDefault, o.contentDefault)) {
            return false;
        }
        if (!Color3.valueEquals(contentMuted, o.contentMuted)) {
            return false;
        }
        return Color3.valueEquals(border, o.border);
    }

    @Override
    public final int hashCode() {
        // background is hashed first and multiplied by 31, contentDefault and contentMuted are
        // folded in by LongHashing.mix, and border's hash is added last with no further multiply.
        int result = LongHashing.mix(LongHashing.mix(Long.hashCode(background) * 31, 31, contentDefault), 31, contentMuted);
        return Long.hashCode(border) + result;
    }

    @Override
    public final String toString() {
        return "DesignSystemContextualColorsBadgeWarningImpl(background=" + Color3.valueToString(background)
                + ", contentDefault=" + Color3.valueToString(contentDefault)
                + ", contentMuted=" + Color3.valueToString(contentMuted)
                + ", border=" + Color3.valueToString(border) + ")";
    }

}
