/*
 * Double operator that evaluates CurveMath's default curve at the input.
 */
package talnolor;

public final class ScalarMath implements DoubleOperator {
    @Override
    public final double apply(double d) {
        float[] points = CurveMath.controlPoints;
        return CurveMath.evaluate(CurveMath.defaultCurve, d);
    }
}
