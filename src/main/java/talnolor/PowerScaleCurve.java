/*
 * Maps a value through a curve in two pieces. Below breakpoint times linearSlope, it divides by
 * linearSlope. At or above that point, it takes the gamma-th root, subtracts offset and divides by
 * scale.
 */
package talnolor;

public final class PowerScaleCurve implements DoubleOperator {
    public final CurveParams params;

    public PowerScaleCurve(CurveParams curveParams) {
        this.params = curveParams;
    }

    @Override
    public final double apply(double d) {
        CurveParams curveParams = this.params;
        double breakpoint = curveParams.breakpoint;
        double linearSlope = curveParams.linearSlope;
        if (d >= breakpoint * linearSlope) {
            // Example with gamma 2, offset 0 and scale 1: an input of 4 gives 2.
            return (Math.pow(d, 1.0d / curveParams.gamma) - curveParams.offset) / curveParams.scale;
        }
        // Example with linearSlope 2 and breakpoint 0.5: inputs below 1 land here, so 0.5 gives
        // 0.25.
        return d / linearSlope;
    }
}
