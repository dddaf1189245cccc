/*
 * Immutable value of a height plus start and end paddings, with field-wise equals, hashCode and
 * toString.
 */
package talnolor;

public final class PaddingBundle {

    public final float height;
    public final float paddingStart;
    public final float paddingEnd;

    public PaddingBundle(float height, float paddingStart, float paddingEnd) {
        this.height = height;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaddingBundle)) {
            return false;
        }
        PaddingBundle o = (PaddingBundle) other;
        // Float.compare is used instead of ==, so NaN equals NaN here while 0.0f and -0.0f count
        // as different.
        if (Float.compare(height, o.height) != 0) {
            return false;
        }
        if (Float.compare(paddingStart, o.paddingStart) != 0) {
            return false;
        }
        return Float.compare(paddingEnd, o.paddingEnd) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash of height times 31 is combined with paddingStart by FloatHashing.mix, and the
        // hash of paddingEnd is added last.
        int result = FloatHashing.mix(Float.hashCode(height) * 31, paddingStart, 31);
        return Float.hashCode(paddingEnd) + result;
    }

    @Override
    public final String toString() {
        return "PaddingBundle(height=" + height + ", paddingStart=" + paddingStart + ", paddingEnd=" + paddingEnd + ")";
    }

}
