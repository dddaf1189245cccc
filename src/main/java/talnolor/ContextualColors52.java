/*
 * Value holder for five packed color longs, with equality, hashing and text built from the Color3
 * helpers rather than from raw long comparison.
 */
package talnolor;

public final class ContextualColors52 {
    public final long background;

    public final long active;

    public final long inactive;

    public final long border;

    public final long divider;

    public ContextualColors52(long background, long active, long inactive, long border, long divider) {
        this.background = background;
        this.active = active;
        this.inactive = inactive;
        this.border = border;
        this.divider = divider;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextualColors52)) {
            return false;
        }
        ContextualColors52 other = (ContextualColors52) obj;
        // Equality needs all five colors to match under Color3.areEqual, checked in field order
        // and stopping at the first mismatch; an object of any other type is unequal.
        if (Color3.areEqual(this.background, other.background) && Color3.areEqual(this.active, other.active) && Color3.areEqual(this.inactive, other.inactive) && Color3.areEqual(this.border, other.border) && Color3.areEqual(this.divider, other.divider)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = Color3.stability;
        // Folds background, active, inactive and border in that order through combineHash with
        // multiplier 31, then adds the hash of divider last.
        return Long.hashCode(this.divider) + LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.background) * 31, 31, this.active), 31, this.inactive), 31, this.border);
    }

    @Override
    public final String toString() {
        String background = Color3.asString(this.background);
        String active = Color3.asString(this.active);
        String inactive = Color3.asString(this.inactive);
        String border = Color3.asString(this.border);
        String divider = Color3.asString(this.divider);
        // The printed label is DesignSystemGlobalColorsNavigationBarImpl, not this class's name,
        // and each color goes through Color3.asString before joining.
        StringBuilder sb = StringConcat.begin("DesignSystemGlobalColorsNavigationBarImpl(background=", background, ", active=", active,
                ", inactive=");
        StringAppender.appendAll(sb, inactive, ", border=", border, ", divider=");
        return UrlBuilder.finish(sb, divider, ")");
    }
}
