/*
 * Immutable value of four edge distances and an elevation. Equality compares all five fields with
 * DpValues.equal, and hashCode chains them with a factor of 31.
 */
package talnolor;

public final class EdgeInsetsValue {
    public final float bottom;
    public final float elevation;
    public final float left;
    public final float right;
    public final float top;

    public EdgeInsetsValue(float left, float top, float right, float bottom, float elevation) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.elevation = elevation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof already rejects null, so the explicit null test only short-cuts.
        if (obj == null || !(obj instanceof EdgeInsetsValue)) {
            return false;
        }
        EdgeInsetsValue edgeInsetsValue = (EdgeInsetsValue) obj;
        // All five fields must match, and the first mismatch ends the check.
        if (DpValues.equal(this.left, edgeInsetsValue.left) && DpValues.equal(this.top, edgeInsetsValue.top) && DpValues.equal(this.right, edgeInsetsValue.right) && DpValues.equal(this.bottom, edgeInsetsValue.bottom) && DpValues.equal(this.elevation, edgeInsetsValue.elevation)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from left's hash times 31, folds top, right and bottom in through
        // HashCodes.mixFloat, and adds elevation's hash last.
        return Float.hashCode(this.elevation) + HashCodes.mixFloat(HashCodes.mixFloat(HashCodes.mixFloat(Float.hashCode(this.left) * 31, this.top, 31), this.right, 31), this.bottom, 31);
    }
}
