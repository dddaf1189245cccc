/*
 * Compares floats with an absolute tolerance of 1e-5, treating two NaNs as equal and NaN against a
 * number as unequal.
 */
package talnolor;

public final class FloatComparison {
    public static final boolean areFloatsEqual(float f, float f2) {
        if (Float.isNaN(f) || Float.isNaN(f2)) {
            if (!Float.isNaN(f) || !Float.isNaN(f2)) {
                return false;
            }
        } else if (Math.abs(f2 - f) >= 1.0E-5f) {
            return false;
        }
        return true;
    }
}
