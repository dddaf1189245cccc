/*
 * Value holder for four packed color longs (background, default and muted content, border), with
 * field-by-field equality, a combined hash and a readable text form.
 */
package talnolor;

public final class ContextualColors6 {
    public final long background;

    public final long contentDefault;

    public final long contentMuted;

    public final long border;

    public ContextualColors6(long background, long contentDefault, long contentMuted, long border) {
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
        if (!(obj instanceof ContextualColors6)) {
            return false;
        }
        ContextualColors6 other = (ContextualColors6) obj;
        // All four colors must match under Color3.areEqual; an object of any other type, null
        // included, is unequal.
        if (Color3.areEqual(this.background, other.background) && Color3.areEqual(this.contentDefault, other.contentDefault) && Color3.areEqual(this.contentMuted, other.contentMuted) && Color3.areEqual(this.border, other.border)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = Color3.stability;
        // The hash chains background, contentDefault and contentMuted through combineHash with 31,
        // then adds the Long.hashCode of border at the end.
        return Long.hashCode(this.border) + LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    @Override
    public final String toString() {
        String background = Color3.asString(this.background);
        String contentDefault = Color3.asString(this.contentDefault);
        String contentMuted = Color3.asString(this.contentMuted);
        String border = Color3.asString(this.border);
        // The output reads DesignSystemContextualColorsFormDefaultImpl(background=...,
        // contentDefault=..., contentMuted=..., border=...), with each value formatted by
        // Color3.asString.
        return StringConcatEnd.finish(StringConcat.begin("DesignSystemContextualColorsFormDefaultImpl(background=", background, ", contentDefault=", contentDefault,
                ", contentMuted="), contentMuted, ", border=", border, ")");
    }
}
