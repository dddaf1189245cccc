/*
 * White point given as CIE xy chromaticity, with equality by value and conversion to XYZ.
 */
package talnolor;

public final class WhitePoint {
    public final float chromaticityX;
    public final float chromaticityY;

    public WhitePoint(float f, float f2) {
        this.chromaticityX = f;
        this.chromaticityY = f2;
    }

    public final float[] toXyz() {
        float f = this.chromaticityX;
        float f2 = this.chromaticityY;
        // Scales so that Y = 1, with X = x/y and Z = (1 - x - y)/y. Example: x = 0.3127 and y =
        // 0.3290 give about 0.9505, 1 and 1.0891. A y of 0 gives infinite or NaN values.
        return new float[]{f / f2, 1.0f, ((1.0f - f) - f2) / f2};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WhitePoint)) {
            return false;
        }
        WhitePoint whitePoint = (WhitePoint) obj;
        if (Float.compare(this.chromaticityX, whitePoint.chromaticityX) == 0 && Float.compare(this.chromaticityY, whitePoint.chromaticityY) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both coordinates as 31·hash(x) + hash(y), which agrees with the Float.compare
        // equality.
        return Float.hashCode(this.chromaticityY) + (Float.hashCode(this.chromaticityX) * 31);
    }

    @Override
    public final String toString() {
        return "WhitePoint(x=" + this.chromaticityX + ", y=" + this.chromaticityY + ')';
    }
}
