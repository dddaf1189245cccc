/*
 * A zero-argument callback that sends the Dismiss navigation action to the stored action handler
 * and returns Unit.
 */
package talnolor;

public final class DismissActionSender implements NoArgFunction {
    public final UnaryFunction action;

    public DismissActionSender(UnaryFunction action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        NavigationAction4.Dismiss navigationAction = NavigationAction4.Dismiss.INSTANCE;
        action.invoke(navigationAction);
        return Unit.INSTANCE;
    }
}
