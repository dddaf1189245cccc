/*
 * Binds an int to a callback: each invoke() boxes the stored value, passes it to the callback,
 * ignores the callback's result and returns the unit value.
 */
package talnolor;

public final class IntAction implements NoArgFunction {
    public final UnaryFunction callback;
    public final int value;

    public IntAction(int value, UnaryFunction unaryFunction) {
        this.callback = unaryFunction;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(Integer.valueOf(this.value));
        return UnitValue.INSTANCE;
    }
}
