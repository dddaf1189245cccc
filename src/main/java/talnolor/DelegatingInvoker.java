/*
 * Runs the wrapped function for its effect, discards whatever it returns and always yields Unit.
 */
package talnolor;

public final class DelegatingInvoker implements NoArgFunction {
    public final NoArgFunction delegate;

    public DelegatingInvoker(NoArgFunction noArgFunction) {
        this.delegate = noArgFunction;
    }

    @Override
    public final Object invoke() {
        this.delegate.invoke();
        return Unit.INSTANCE;
    }
}
