/*
 * Piecewise cubic Hermite interpolation over ascending knots, for one or more output dimensions.
 * The constructor derives a tangent per knot and dimension from the neighbouring secant slopes and
 * caps them per interval. evaluate, evaluateInto and evaluateFloatsInto blend adjacent values and
 * tangents through hermiteValue. slopeAt and fillDerivatives get dy/dx from hermiteIntegral
 * divided by the interval length. Outside the knot range, values extend linearly with the slope at
 * the nearest end knot.
 */
package talnolor;

public final class SplineInterpolator extends Interpolator2 {
    /**
     * Ascending x positions, kept by reference along with values, so later writes to the caller's
     * arrays change the curve.
     */
    public final double[] knots;
    /**
     * Scratch array of size dimension that fillDerivatives fills with end slopes. evaluateInto and
     * evaluateFloatsInto share it, so concurrent calls on one instance overwrite each other's
     * slopes.
     */
    public final double[] slopeBuffer;
    /**
     * tangents[i][d] is dy/dx at knot i for dimension d, in x units. hermiteValue rescales it by
     * the interval length.
     */
    public final double[][] tangents;
    public final double[][] values;

    /**
     * The caller must pass x.length == y.length and at least two knots, and every row of y must be
     * as long as y[0]. For example, x = {0,1,2} with y rows 0, 1, 1 gives secants 1 and 0 and
     * initial tangents 1, 0.5 and 0. Because the second interval is flat, the final tangents are
     * 1, 0 and 0.
     */
    public SplineInterpolator(double[] x, double[][] y) {
        int knotCount = x.length;
        int dimension = y[0].length;
        this.slopeBuffer = new double[dimension];
        double[][] slopes = new double[knotCount - 1][dimension];
        double[][] tangents = new double[knotCount][dimension];
        for (int dim = 0; dim < dimension; dim++) {
            for (int i = 0; i < knotCount - 1; i++) {
                double deltaX = x[i + 1] - x[i];
                double slope = (y[i + 1][dim] - y[i][dim]) / deltaX;
                slopes[i][dim] = slope;
                // The first knot takes the first secant, and each interior knot takes the average
                // of the secants on either side.
                if (i == 0) {
                    tangents[i][dim] = slope;
                } else {
                    tangents[i][dim] = (slopes[i - 1][dim] + slope) * 0.5d;
                }
            }
            // The last knot copies the last secant. This index needs knotCount >= 2, or the array
            // access fails.
            tangents[knotCount - 1][dim] = slopes[knotCount - 2][dim];
        }
        for (int i = 0; i < knotCount - 1; i++) {
            for (int dim = 0; dim < dimension; dim++) {
                double slope = slopes[i][dim];
                // A flat interval forces both of its end tangents to zero, so the segment stays
                // constant. A knot shared with the previous interval can have its tangent zeroed
                // here after being set.
                if (slope == 0.0d) {
                    tangents[i][dim] = 0.0d;
                    tangents[i + 1][dim] = 0.0d;
                } else {
                    double a = tangents[i][dim] / slope;
                    double b = tangents[i + 1][dim] / slope;
                    double magnitude = Math.hypot(a, b);
                    // Scale the tangents down so the curve stays monotone
                    if (magnitude > 3.0d * 3.0d) {
                        // For example, a = 12 and b = 0 give a magnitude of 12, which passes the
                        // check. The ratio is then 0.25, so the left tangent becomes 3 times the
                        // secant slope.
                        double ratio = 3.0d / magnitude;
                        tangents[i][dim] = ratio * a * slopes[i][dim];
                        tangents[i + 1][dim] = ratio * b * slopes[i][dim];
                    }
                }
            }
        }
        this.knots = x;
        this.values = y;
        this.tangents = tangents;
    }

    /**
     * Writes dy/dx at x into result[0..dimension) for every dimension, with x clamped to the first
     * or last knot. The result array must hold at least dimension entries.
     */
    @Override
    public final void fillDerivatives(double x, double[] result) {
        double[] knots = this.knots;
        int pointCount = knots.length;
        int dimension = values[0].length;
        // Clamp x to the knot range
        double t = knots[0];
        if (!(x <= t)) {
            t = knots[pointCount - 1];
            if (!(x >= t)) {
                t = x;
            }
        }
        // The first interval whose right knot is at or beyond t is used. A t equal to an interior
        // knot therefore takes the slope from the interval on its left.
        for (int interval = 0; interval < pointCount - 1; interval++) {
            double nextKnot = knots[interval + 1];
            if (t <= nextKnot) {
                double thisKnot = knots[interval];
                double length = nextKnot - thisKnot;
                double localT = (t - thisKnot) / length;
                for (int dim = 0; dim < dimension; dim++) {
                    double y0 = values[interval][dim];
                    double y1 = values[interval + 1][dim];
                    double m0 = tangents[interval][dim];
                    double m1 = tangents[interval + 1][dim];
                    double integral = hermiteIntegral(length, localT, y0, y1, m0, m1);
                    // hermiteIntegral gives a rate per unit of localT, so dividing by the interval
                    // length turns it into a rate per unit of x.
                    result[dim] = integral / length;
                }
                return;
            }
        }
    }

    /**
     * Slope of dimension 0 only, found the same way as in fillDerivatives. With the constructor
     * example, slopeAt(0) takes interval 0 at localT 0 and returns 1.
     */
    public final double slopeAt(double x) {
        double[] knots = this.knots;
        int pointCount = knots.length;
        // Clamp x to the knot range
        double t = knots[0];
        // The strict < test differs from fillDerivatives, but an x equal to the first knot still
        // ends with t = x, so both clamps pick the same point.
        if (!(x < t)) {
            t = knots[pointCount - 1];
            if (!(x >= t)) {
                t = x;
            }
        }
        for (int interval = 0; interval < pointCount - 1; interval++) {
            double nextKnot = knots[interval + 1];
            if (t <= nextKnot) {
                double thisKnot = knots[interval];
                double length = nextKnot - thisKnot;
                double localT = (t - thisKnot) / length;
                double y0 = values[interval][0];
                double y1 = values[interval + 1][0];
                double m0 = tangents[interval][0];
                double m1 = tangents[interval + 1][0];
                double integral = hermiteIntegral(length, localT, y0, y1, m0, m1);
                return integral / length;
            }
        }
        // Reached only if no interval matches, as with an empty range.
        return 0.0d;
    }

    /**
     * Values for every dimension at x. Inside the range it uses the Hermite segment, and outside
     * it extends the end value along the end slope held in slopeBuffer.
     */
    @Override
    public final void evaluateInto(double x, double[] result) {
        double[] outputs = result;
        double[] knots = this.knots;
        int knotCount = knots.length;
        int dimension = values[0].length;
        // With the constructor example, x = -1 gives an end slope of 1, so the output is 0 + (-1 -
        // 0) * 1 = -1.
        if (x <= knots[0]) {
            double previousX = knots[0];
            fillDerivatives(previousX, slopeBuffer);
            for (int dim = 0; dim < dimension; dim++) {
                double startY = values[0][dim];
                outputs[dim] = startY + (x - knots[0]) * slopeBuffer[dim];
            }
        } else if (x >= knots[knots.length - 1]) {
            int last = knots.length - 1;
            double previousX = knots[last];
            fillDerivatives(previousX, slopeBuffer);
            for (int dim = 0; dim < dimension; dim++) {
                double endY = values[last][dim];
                outputs[dim] = endY + (x - knots[last]) * slopeBuffer[dim];
            }
        } else {
            for (int interval = 0; interval < knotCount - 1; interval++) {
                if (x == knots[interval]) {
                    for (int dim = 0; dim < dimension; dim++) {
                        outputs[dim] = values[interval][dim];
                    }
                }
                double nextKnot = knots[interval + 1];
                // Here x lies strictly inside the range, so the first right knot above x bounds
                // its interval. For example, x = 1.5 with knots 0, 1, 2 gives interval 1 and
                // localT 0.5.
                if (x < nextKnot) {
                    double thisKnot = knots[interval];
                    double spacing = nextKnot - thisKnot;
                    double localT = (x - thisKnot) / spacing;
                    for (int dim = 0; dim < dimension; dim++) {
                        double y0 = values[interval][dim];
                        double y1 = values[interval + 1][dim];
                        double m0 = tangents[interval][dim];
                        double m1 = tangents[interval + 1][dim];
                        double value = hermiteValue(spacing, localT, y0, y1, m0, m1);
                        outputs[dim] = value;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Same computation as evaluateInto, done in double precision and narrowed to float only when
     * each output is stored.
     */
    @Override
    public final void evaluateFloatsInto(double x, float[] result) {
        double[] knots = this.knots;
        int knotCount = knots.length;
        int dimension = values[0].length;
        if (x <= knots[0]) {
            double previousX = knots[0];
            fillDerivatives(previousX, slopeBuffer);
            for (int dim = 0; dim < dimension; dim++) {
                double startY = values[0][dim];
                result[dim] = (float) (startY + (x - knots[0]) * slopeBuffer[dim]);
            }
        } else if (x >= knots[knots.length - 1]) {
            int last = knots.length - 1;
            double previousX = knots[last];
            fillDerivatives(previousX, slopeBuffer);
            for (int dim = 0; dim < dimension; dim++) {
                double endY = values[last][dim];
                result[dim] = (float) (endY + (x - knots[last]) * slopeBuffer[dim]);
            }
        } else {
            for (int interval = 0; interval < knotCount - 1; interval++) {
                if (x == knots[interval]) {
                    for (int dim = 0; dim < dimension; dim++) {
                        result[dim] = (float) values[interval][dim];
                    }
                }
                double nextKnot = knots[interval + 1];
                if (x < nextKnot) {
                    double thisKnot = knots[interval];
                    double spacing = nextKnot - thisKnot;
                    double localT = (x - thisKnot) / spacing;
                    for (int dim = 0; dim < dimension; dim++) {
                        double y0 = values[interval][dim];
                        double y1 = values[interval + 1][dim];
                        double m0 = tangents[interval][dim];
                        double m1 = tangents[interval + 1][dim];
                        double value = hermiteValue(spacing, localT, y0, y1, m0, m1);
                        result[dim] = (float) value;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Cubic Hermite blend of y0 and y1 for t in [0,1]. Because m0 and m1 are per unit of x, they
     * are multiplied by length. For example, length 1, t 0.5, y0 0, y1 1, m0 1 and m1 0 give 0.5 +
     * 0.125 = 0.625.
     */
    public static double hermiteValue(double length, double t, double y0, double y1, double m0, double m1) {
        double tSquared = t * t;
        double tCubed = tSquared * t;
        double threeTSquared = tSquared * 3.0d;
        double base = MathUtils.multiplyAdd(tCubed, 2.0d, y0, threeTSquared * y1 + -2.0d * tCubed * y1) - threeTSquared * y0 + y0;
        double lengthM1 = length * m1;
        double lengthM0 = length * m0;
        return lengthM0 * t + (tCubed * lengthM0 + (lengthM1 * tCubed + base) - lengthM1 * tSquared - length * 2.0d * m0 * tSquared);
    }

    /**
     * Single-value form that reads only dimension 0. It uses slopeAt for linear extension beyond
     * the end knots, so with the constructor example evaluate(0.5) = 0.625 and evaluate(-1) = -1.
     */
    @Override
    public final double evaluate(double x) {
        double value;
        double[] knots = this.knots;
        int knotCount = knots.length;
        if (x <= knots[0]) {
            double previousX = knots[0];
            double startY = values[0][0];
            double slope = slopeAt(previousX);
            value = startY + (x - previousX) * slope;
        } else if (x >= knots[knots.length - 1]) {
            int last = knots.length - 1;
            double previousX = knots[last];
            double endY = values[last][0];
            double slope = slopeAt(previousX);
            value = endY + (x - previousX) * slope;
        } else {
            for (int interval = 0; interval < knotCount - 1; interval++) {
                double thisKnot = knots[interval];
                if (x == thisKnot) {
                    // An exact knot hit returns the stored value without evaluating a cubic.
                    return values[interval][0];
                }
                double nextKnot = knots[interval + 1];
                if (x < nextKnot) {
                    double spacing = nextKnot - thisKnot;
                    double localT = (x - thisKnot) / spacing;
                    double y0 = values[interval][0];
                    double y1 = values[interval + 1][0];
                    double m0 = tangents[interval][0];
                    double m1 = tangents[interval + 1][0];
                    value = hermiteValue(spacing, localT, y0, y1, m0, m1);
                    return value;
                }
            }
            // Reached only if no interval matches the x.
            return 0.0d;
        }
        return value;
    }

    /**
     * Returns the rate of change of hermiteValue with respect to t for the same arguments. The
     * terms 6t, 6t² and 3·length·t² follow from differentiating that cubic. At t = 0 only length ×
     * m0 remains, so a caller dividing by length gets m0.
     */
    public static double hermiteIntegral(double length, double t, double y0, double y1, double m0, double m1) {
        double tSquared = t * t;
        double sixT = t * 6.0d;
        double base = MathUtils.multiplyAdd(tSquared, 6.0d, y0, sixT * y1 + -6.0d * tSquared * y1);
        double threeLength = length * 3.0d;
        return length * m0 + (MathUtils.multiplyAdd(threeLength, m0, tSquared, MathUtils.multiplyAdd(threeLength, m1, tSquared, base - sixT * y0)) - 2.0d * length * m1 * t - 4.0d * length * m0 * t);
    }
}
