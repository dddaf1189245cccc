/*
 * Immutable holder of four floats. The constructor takes them in bottom, top, right, left order,
 * and equals and hashCode cover all four.
 */
package talnolor;

/**
 * Utility class to communicate four [Float] elements.
 */
public final class QuadFloats {

    public final float top;
    public final float left;
    public final float right;
    public final float bottom;

    /**
     * Argument order differs from field order: new QuadFloats(1, 2, 3, 4) sets bottom 1, top 2,
     * right 3 and left 4.
     */
    public QuadFloats(float bottom, float top, float right, float left) {
        this.bottom = bottom;
        this.top = top;
        this.right = right;
        this.left = left;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof QuadFloats) {
                QuadFloats other = (QuadFloats) obj;
                // Each field is compared through FloatEquality.areEqual instead of ==.
                if (FloatEquality.areEqual(bottom, other.bottom)
                        && FloatEquality.areEqual(top, other.top)
                        && FloatEquality.areEqual(right, other.right)
                        && FloatEquality.areEqual(left, other.left)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes bottom, top and right in that order with 31, then adds the hash of left.
        return Float.hashCode(left)
                + HashHelper.mix(HashHelper.mix(Float.hashCode(bottom) * 31, top, 31), right, 31);
    }
}
