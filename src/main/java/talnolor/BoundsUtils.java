package talnolor;

public final class BoundsUtils {
    /**
     * Checks if a point is contained within a bounding box defined by the given ScoreValues.
     *
     * @param bounds The ScoreValues defining the bounding box (holds top/left/bottom/right).
     * @param x The x-coordinate of the point.
     * @param y The y-coordinate of the point.
     * @return True if the point is within the bounds, false otherwise.
     */
    public static final boolean containsPoint(ScoreValues bounds, float x, float y) {
        float minX = bounds.left;
        // All four edges are inclusive, so a point on the border counts as inside. Inverted
        // bounds, such as left above right, contain no point.
        return x <= bounds.right && minX <= x && y <= bounds.bottom && bounds.top <= y;
    }
}
