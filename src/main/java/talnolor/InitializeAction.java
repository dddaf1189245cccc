/*
 * Runs the shared mementos helper's initialization when invoked, then returns unit.
 */
package talnolor;

public final class InitializeAction implements NoArgFunction {
    @Override
    public final Object invoke() {
        MementosHelper.instance.initialize();
        return UnitValue.INSTANCE;
    }
}
