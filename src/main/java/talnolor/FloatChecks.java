/*
 * Tests for NaN via Float.compare, which treats every NaN as equal.
 */
package talnolor;

public final class FloatChecks {
    public static boolean isNaN(float f) {
        return Float.compare(f, Float.NaN) == 0;
    }
}
