/*
 * Adapts a _b function to DoubleUnaryOperator: each double is boxed and passed to invoke, and the
 * returned Number is unboxed, so a non-Number result throws ClassCastException.
 */
package talnolor;

import java.util.function.DoubleUnaryOperator;

public final class DoubleFunctionAdapter2 implements DoubleUnaryOperator {
    public final _b function;

    public DoubleFunctionAdapter2(_b function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double d) {
        return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
    }
}
