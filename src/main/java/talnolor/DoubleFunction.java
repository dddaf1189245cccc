/*
 * Adapts a captured curve-parameter object into a double-to-double function that evaluates
 * ColorSpace2 with those parameters at each input.
 */
package talnolor;

public final class DoubleFunction implements DoubleMapper, DoubleOperator {
    public final Object this$0;

    public DoubleFunction(Object obj) {
        this.this$0 = obj;
    }

    @Override
    public double apply(double d) {
        return ColorSpace2.evaluate((CurveParams) this.this$0, d);
    }
}
