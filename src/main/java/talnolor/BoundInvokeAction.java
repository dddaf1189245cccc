/*
 * Turns a one-argument callback plus a fixed boolean into a no-argument function. Each invoke
 * passes the boxed boolean to the callback and returns Unit, whatever the callback returned.
 */
package talnolor;

public final class BoundInvokeAction implements NoArgFunction {
    public final UnaryFunction callback;
    public final boolean value;

    public BoundInvokeAction(UnaryFunction unaryFunction, boolean value) {
        this.callback = unaryFunction;
        this.value = value;
    }

    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        this.callback.invoke(Boolean.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
