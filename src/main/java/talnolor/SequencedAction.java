/*
 * Wraps another action so that invoke() runs it, discards its result and returns the unit value.
 */
package talnolor;

public final class SequencedAction implements NoArgFunction {
    public final NoArgFunction action;

    public SequencedAction(NoArgFunction noArgFunction) {
        this.action = noArgFunction;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return UnitValue.INSTANCE;
    }
}
