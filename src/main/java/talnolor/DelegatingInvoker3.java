/*
 * Binds a one-argument function to a fixed ConfiguredEventGroup so that it can be run with no
 * arguments. The function's result is discarded and Unit.INSTANCE is returned.
 */
package talnolor;

public final class DelegatingInvoker3 implements NoArgFunction {
    public final UnaryFunction function;
    public final ConfiguredEventGroup argument;

    public DelegatingInvoker3(UnaryFunction function, ConfiguredEventGroup argument) {
        this.function = function;
        this.argument = argument;
    }

    @Override
    public final Object invoke () {
        this.function.invoke(this.argument);
        Unit result = Unit.INSTANCE;
        return result;
    }
}
