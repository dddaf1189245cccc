/*
 * Holds a shared zero dimension constant, set once when the class initializes.
 */
package talnolor;

public final class DimensionDefaults {

    public static final float Zero;

    static {
        Zero = 0;
    }
}
