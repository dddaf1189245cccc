/*
 * Holds a shared default scale factor of 2 as a float constant.
 */
package talnolor;

public final class ScaleConstants {
    public static final float DEFAULT_SCALE = 2F;
}
