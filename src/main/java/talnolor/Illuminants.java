/*
 * Holds four white points as fixed coordinate pairs, plus one three-component XYZ white point
 * whose middle value is 1.0, shared as constants.
 */
package talnolor;

public final class Illuminants {
    public static final WhitePoint whitePointA = new WhitePoint(0.31006f, 0.31616f);
    public static final WhitePoint whitePointB = new WhitePoint(0.34567f, 0.3585f);
    public static final WhitePoint whitePointC = new WhitePoint(0.32168f, 0.33767f);
    public static final WhitePoint whitePointD = new WhitePoint(0.31271f, 0.32902f);
    public static final float[] whitePointXyzD50 = {0.964212f, 1.0f, 0.825188f};
}
