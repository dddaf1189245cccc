/*
 * Runs the wrapped one-argument callback with a new ConnectionSearchState built from 7, null and
 * 0, then returns the unit value.
 */
package talnolor;

public final class ActionInvoker implements Callback0 {
    public final Callback1 action;

    public ActionInvoker(Callback1 function1) {
        this.action = function1;
    }

    @Override
    public final Object invoke() {
        ConnectionSearchState state = new ConnectionSearchState(7, null, 0L);
        this.action.invoke(state);
        return UnitValue.INSTANCE;
    }
}
