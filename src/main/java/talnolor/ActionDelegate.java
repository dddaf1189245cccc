/*
 * Wraps a no-argument function so that invoking this runs the wrapped action, ignores its result
 * and returns the unit value.
 */
package talnolor;

public final class ActionDelegate implements NoArgFunction {
    public final NoArgFunction action;

    @Override
    public final Object invoke() {
        this.action.invoke();
        return UnitValue.INSTANCE;
    }

    public ActionDelegate(NoArgFunction noArgFunction) {
        this.action = noArgFunction;
    }
}
