/*
 * Thunk whose behaviour depends on kind: 0 sends a navigation action to a callback, and any other
 * value builds a mismatch message.
 */
package talnolor;

public final class SwitchingThunk implements NoArgFunction {
    public final int kind;
    public final Object payload;

    public SwitchingThunk(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NavigationAction4.Action action = NavigationAction4.Action.INSTANCE;
                ((UnaryFunction) this.payload).invoke(action);
                return Unit.INSTANCE;
            default:
                Wrapper.Entry pair = (Wrapper.Entry) this.payload;
                // The message has the form "<key value> != <owner name>".
                return pair.key.getValue() + " != " + pair.outer.owner.getName();
        }
    }
}
