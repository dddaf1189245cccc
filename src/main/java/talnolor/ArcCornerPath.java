/*
 * Builds a curved motion path from a start point to an end point as one cubic Bézier segment.
 * getPath picks a corner point from the larger of the two offsets and clamps its distance from the
 * chord midpoint with the radius fields scaled by half the chord length. It then places both
 * control points halfway toward that corner.
 */
package talnolor;

import android.graphics.Path;

public final class ArcCornerPath extends BasePathMotion {

    /**
     * Tangent of 35 degrees, about 0.700.
     */
    public static final float TAN_35_DEG = (float) Math.tan(Math.toRadians(35.0));
    public float startRadius;
    public float endRadius;
    public float cornerRadius;

    public ArcCornerPath() {
        super(0);
    }

    public static float tanHalfAngle(float degrees) {
        // Only angles from 0 to 90 degrees are accepted; the result is the tangent of half the
        // angle, so 90 gives tan 45° = 1.
        if (degrees < 0 || degrees > 90) {
            throw new IllegalArgumentException("Arc must be between 0 and 90 degrees");
        }
        return (float) Math.tan(Math.toRadians(degrees / 2f));
    }

    @Override
    public final Path getPath(float start_x, float start_y, float end_x, float end_y) {
        // Construct a bezier approximation of an arc that connects the 2 points

        Path path = new Path();
        path.moveTo(start_x, start_y);

        float dx = end_x - start_x;
        float dy = end_y - start_y;
        float squaredDistance = dx * dx + dy * dy;

        float mid_x = (start_x + end_x) / 2;
        float mid_y = (start_y + end_y) / 2;

        float midSquareHypotenuse = squaredDistance / 4f;

        boolean bottomToTop = start_y > end_y;
        float biggestRadius, smallestRadius;
        float targetX, targetY;

        // The larger offset chooses the arc direction. Example: start (0,0) and end (100,50) are
        // horizontal with squared distance 12500, so biggestRadius is 12500/200 = 62.5; since
        // start_y is not above end_y, the corner is (37.5, 50).
        if (Math.abs(dx) < Math.abs(dy)) {
            // vertical arc
            biggestRadius = Math.abs(squaredDistance / (2 * dy));
            if (bottomToTop) {
                targetX = end_x;
                targetY = end_y + biggestRadius;
            } else {
                targetX = start_x;
                targetY = start_y + biggestRadius;
            }
            smallestRadius = endRadius;
        } else {
            // horizontal arc
            biggestRadius = squaredDistance / (2 * dx);
            if (bottomToTop) {
                targetX = start_x + biggestRadius;
                targetY = start_y;
            } else {
                targetX = end_x - biggestRadius;
                targetY = end_y;
            }
            smallestRadius = startRadius;
        }

        // Both limits are squared radii times a quarter of the squared chord, so they compare
        // directly with squareHypotenuse. In the example the squared distance from the corner to
        // the midpoint (50,25) is 12.5² + 25² = 781.25.
        float smallestRadiusSquared = smallestRadius * smallestRadius * midSquareHypotenuse;
        float maxRadiusSquared = cornerRadius * cornerRadius * midSquareHypotenuse;

        // vector between arc centre and midpoint between start and end
        float midX = mid_x - targetX;
        float midY = mid_y - targetY;
        float squareHypotenuse = midX * midX + midY * midY;

        // clamp the distance of the control point to the allowed range
        float actualCornerRadius = 0;
        // A zero actualCornerRadius means the distance already lies within the limits and the
        // corner stays put; otherwise scale is the square root of the limit over the current
        // squared distance.
        if (squareHypotenuse < smallestRadiusSquared)
            actualCornerRadius = smallestRadiusSquared;
        else if (squareHypotenuse > maxRadiusSquared)
            actualCornerRadius = maxRadiusSquared;

        if (actualCornerRadius != 0) {
            float scale = (float) Math.sqrt(actualCornerRadius / squareHypotenuse);
            targetX = Interpolation.lerp(targetX, mid_x, scale, mid_x);
            targetY = Interpolation.lerp(targetY, mid_y, scale, mid_y);
        }

        // Control points lie halfway from start to corner and from corner to end. In the example,
        // with no clamping, they are (18.75, 25) and (68.75, 50).
        float handle_x = (start_x + targetX) / 2;
        float handle_y = (start_y + targetY) / 2;
        path.cubicTo(
                handle_x, handle_y,
                (targetX + end_x) / 2,
                (targetY + end_y) / 2,
                end_x, end_y);
        return path;
    }
}
