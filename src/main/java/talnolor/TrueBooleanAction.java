/*
 * Binds the constant true to a one-argument action: each invoke() passes Boolean.TRUE to it and
 * returns the unit value.
 */
package talnolor;

public final class TrueBooleanAction implements NoArgFunction {
    public final UnaryFunction action;

    public TrueBooleanAction(UnaryFunction action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(Boolean.TRUE);
        return UnitValue.INSTANCE;
    }
}
