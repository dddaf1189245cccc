/*
 * Runs the wrapped action, discards its result and always returns Unit.
 */
package talnolor;

public final class UnitNoArgFunction implements NoArgFunction {
    public final NoArgFunction action;

    public UnitNoArgFunction(NoArgFunction action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
