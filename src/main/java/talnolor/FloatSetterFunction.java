/*
 * Unary callback that unboxes a Float argument and writes it into the target; a null or non-Float
 * argument throws before anything is written.
 */
package talnolor;

public final class FloatSetterFunction implements UnaryFunction {
    public final FloatValueHolder target;

    public FloatSetterFunction(FloatValueHolder target) {
        this.target = target;
    }

    @Override // talnolor.UnaryFunction
    public final Object invoke(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        this.target.setValue(floatValue);
        return ghi.a;
    }
}
