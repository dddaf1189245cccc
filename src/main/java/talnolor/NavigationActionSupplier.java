/*
 * No-argument callback that always sends NavigationAction4.Close.INSTANCE to the wrapped action
 * and returns Unit, discarding whatever the action returns.
 */
package talnolor;

public final class NavigationActionSupplier implements NoArgFunction {
    public final UnaryFunction action;

    public NavigationActionSupplier(UnaryFunction action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        NavigationAction4.Close close = NavigationAction4.Close.INSTANCE;
        this.action.invoke(close);
        return Unit.INSTANCE;
    }
}
