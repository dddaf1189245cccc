/*
 * Runs the wrapped function for its side effects, discards its result and returns ghi.a.
 */
package talnolor;

public final class UnitWrapper implements NoArgFunction {
    public final NoArgFunction delegate;

    public UnitWrapper(NoArgFunction function0) {
        this.delegate = function0;
    }

    @Override
    public final Object invoke() {
        this.delegate.invoke();
        return ghi.a;
    }
}
