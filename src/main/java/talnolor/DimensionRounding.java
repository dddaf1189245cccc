/*
 * Rounds a float up to an int, so 2.1 gives 3 and -2.5 gives -2.
 */
package talnolor;

public final class DimensionRounding {
    public static final int ceilToInt(float f) {
        return Math.round((float) Math.ceil(f));
    }
}
