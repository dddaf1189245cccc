/*
 * Applies the curve's transform to an input and clamps the result into the curve's range.
 */
package talnolor;

public final class CurveAdapter2 implements DoubleOperator {

    public final Curve curve;

    public CurveAdapter2(Curve curve) {
        this.curve = curve;
    }

    @Override
    public final double apply(double input) {
        double by = this.curve.transform.apply(input);
        Curve current = this.curve;
        // E.g. a transform output of 1.3 with range 0 to 1 gives 1.0.
        return ClampUtils.clamp(by, current.rangeStart, current.rangeEnd);
    }
}
