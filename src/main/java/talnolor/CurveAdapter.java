/*
 * Exposes a colour-space transfer curve as a double operator by passing each input, with the
 * stored curve parameters, to ColorSpace2.applyTransfer.
 */
package talnolor;

public final class CurveAdapter implements DoubleOperator {
    public final CurveParams curve;

    public CurveAdapter(CurveParams curveParams) {
        this.curve = curveParams;
    }

    @Override
    public final double apply(double d) {
        float[] values = ColorSpace2.DEFAULT_VALUES;
        return ColorSpace2.applyTransfer(this.curve, d);
    }
}
