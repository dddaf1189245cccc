/*
 * Adapts a boxed one-argument function to DoubleUnaryOperator by boxing the input and unboxing the
 * Number result. A result that is not a Number throws ClassCastException.
 */
package talnolor;

import java.util.function.DoubleUnaryOperator;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final UnaryFunction function;

    public DoubleFunctionAdapter(UnaryFunction function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double d) {
        return ((Number) function.invoke(Double.valueOf(d))).doubleValue();
    }
}
