/*
 * DoubleMapping that passes each input straight to the settable SplineInterpolator delegate.
 */
package talnolor;

public final class EvaluatorFunction extends DoubleMapping {
    public SplineInterpolator delegate;

    @Override
    public final double evaluate(double d) {
        return this.delegate.evaluate(d);
    }
}
