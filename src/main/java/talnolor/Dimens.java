/*
 * Defines spacing and touch-target sizes: all three spacing values are 4 and the touch target is
 * 48.
 */
package talnolor;

public final class Dimens {
    public static final float spacingXs = (float) 4.0d;
    public static final float spacingS = spacingXs;
    public static final float spacingM = spacingS;
    public static final float minTouchTarget = (float) 48.0d;
}
