/*
 * Immutable set of nine size steps, from xl4 down to xs2, compared by value. equals checks every
 * step with DpMath.areEqual, and hashCode folds all nine floats in declaration order. toString
 * prints each step formatted by DpMath. A new field must be added to all three methods, or equal
 * objects could hash differently or print incompletely.
 */
package talnolor;

public final class DesignSystemGlobalDimensionsSize {
    public final float xl4;
    public final float xl3;
    public final float xl2;
    public final float xl;
    public final float lg;
    public final float md;
    public final float sm;
    public final float xs;
    public final float xs2;

    /**
     * Arguments run from the largest step to the smallest, in field order. Because all nine are
     * float, swapping two steps still compiles, so check the order at call sites.
     */
    public DesignSystemGlobalDimensionsSize(float xl4, float xl3, float xl2, float xl, float lg, float md, float sm, float xs, float xs2) {
        this.xl4 = xl4;
        this.xl3 = xl3;
        this.xl2 = xl2;
        this.xl = xl;
        this.lg = lg;
        this.md = md;
        this.sm = sm;
        this.xs = xs;
        this.xs2 = xs2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DesignSystemGlobalDimensionsSize) {
                DesignSystemGlobalDimensionsSize that = (DesignSystemGlobalDimensionsSize) other;
                // Every step must match. The first step that differs ends the check with false.
                if (DpMath.areEqual(this.xl4, that.xl4) && DpMath.areEqual(this.xl3, that.xl3) && DpMath.areEqual(this.xl2, that.xl2) && DpMath.areEqual(this.xl, that.xl) && DpMath.areEqual(this.lg, that.lg) && DpMath.areEqual(this.md, that.md) && DpMath.areEqual(this.sm, that.sm) && DpMath.areEqual(this.xs, that.xs) && DpMath.areEqual(this.xs2, that.xs2)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from xl4's hash times 31. Each step from xl3 through xs is passed to
        // combineHash with the running value and 31, and xs2's hash is added once at the end,
        // outside the chain.
        int result = Float.hashCode(this.xl4) * 31;
        return Float.hashCode(this.xs2) + RsaSsaPkcs1KeySerializer.combineHash(RsaSsaPkcs1KeySerializer.combineHash(RsaSsaPkcs1KeySerializer.combineHash(RsaSsaPkcs1KeySerializer.combineHash(RsaSsaPkcs1KeySerializer.combineHash(RsaSsaPkcs1KeySerializer.combineHash(RsaSsaPkcs1KeySerializer.combineHash(result, this.xl3, 31), this.xl2, 31), this.xl, 31), this.lg, 31), this.md, 31), this.sm, 31), this.xs, 31);
    }

    @Override
    public final String toString() {
        String xl4Str = DpMath.format(this.xl4);
        String xl3Str = DpMath.format(this.xl3);
        String xl2Str = DpMath.format(this.xl2);
        String xlStr = DpMath.format(this.xl);
        String lgStr = DpMath.format(this.lg);
        String mdStr = DpMath.format(this.md);
        String smStr = DpMath.format(this.sm);
        String xsStr = DpMath.format(this.xs);
        String xs2Str = DpMath.format(this.xs2);

        // The pieces are passed in reading order: each label string comes just before its
        // formatted value, and the closing parenthesis comes last.
        StringBuilder sb = StringBuilderFactory.create("DesignSystemGlobalDimensionsSizeImpl(xl4=", xl4Str, ", xl3=", xl3Str, ", xl2=");
        StringBuilderAppender.append(sb, xl2Str, ", xl=", xlStr, ", lg=");
        StringBuilderAppender.append(sb, lgStr, ", md=", mdStr, ", sm=");
        StringBuilderAppender.append(sb, smStr, ", xs=", xsStr, ", xs2=");
        return StringBuilderFinisher.finish(sb, xs2Str, ")");
    }
}
