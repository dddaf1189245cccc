/*
 * Fixed padding on four sides (start, top, end, bottom) whose side accessors take the layout
 * direction into account. The constructor rejects negative values, and equality, hashing and text
 * output cover all four sides.
 */
package talnolor;

public final class PaddingValuesImpl implements PaddingValues {

    public final float start;

    public final float top;

    public final float end;

    public final float bottom;

    public PaddingValuesImpl(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        // The non-short-circuit & evaluates every comparison. A NaN side also fails, because any
        // comparison with NaN is false. For example, (8, -1, 8, 0) reaches Require.fail.
        if (!((start >= 0.0f) & (top >= 0.0f) & (end >= 0.0f) & (bottom >= 0.0f))) {
            Require.fail("Padding must be non-negative");
        }
    }

    /**
     * For Ltr this returns the end padding, and for any other direction it returns the start
     * padding.
     */
    @Override
    public final float a(LayoutDirection layoutDirection) {
        if (layoutDirection == LayoutDirection.Ltr) {
            return this.end;
        }
        return this.start;
    }

    @Override
    public final float b() {
        return this.bottom;
    }

    @Override
    public final float c() {
        return this.top;
    }

    /**
     * The mirror of a(): for Ltr this returns the start padding, otherwise the end padding.
     */
    @Override
    public final float d(LayoutDirection layoutDirection) {
        if (layoutDirection == LayoutDirection.Ltr) {
            return this.start;
        }
        return this.end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PaddingValuesImpl) {
            PaddingValuesImpl other = (PaddingValuesImpl) obj;
            // Each side is compared with DpUtils.areEqual, and all four must match. Any object
            // that is not a PaddingValuesImpl, including null, is not equal.
            if (DpUtils.areEqual(this.start, other.start) && DpUtils.areEqual(this.top, other.top) && DpUtils.areEqual(this.end, other.end) && DpUtils.areEqual(this.bottom, other.bottom)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Start, top and end are chained through combineHash with a factor of 31, and the bottom
        // hash is added last.
        int hash = RsaSsaPkcs1KeySerializer.combineHash(RsaSsaPkcs1KeySerializer.combineHash(Float.hashCode(this.start) * 31, this.top, 31), this.end, 31);
        return Float.hashCode(this.bottom) + hash;
    }

    @Override
    public final String toString() {
        return "PaddingValues(start=" + DpUtils.format(this.start) + ", top=" + DpUtils.format(this.top) + ", end=" + DpUtils.format(this.end) + ", bottom=" + DpUtils.format(this.bottom)
                + ")";
    }
}
