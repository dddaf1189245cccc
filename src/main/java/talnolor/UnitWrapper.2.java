package talnolor;

/**
 * Runs the wrapped function, discards its result and always returns Unit.a instead.
 */
public final class UnitWrapper implements NoArgFunction {
    public final NoArgFunction action;

    public UnitWrapper(NoArgFunction action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.a;
    }
}
