/*
 * Inclusive point-in-rectangle test: an x equal to right still counts as inside.
 */
package talnolor;

public final class RectUtils {
    public static final boolean contains(ScoreValues rect, float x, float y) {
        return (x <= rect.right && rect.left <= x) && (y <= rect.bottom && rect.top <= y);
    }
}
