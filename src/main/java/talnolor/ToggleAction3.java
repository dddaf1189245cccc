/*
 * Action that passes the opposite of the current checked value to onToggle; it does not change
 * checked itself.
 */
package talnolor;

public final class ToggleAction3 implements NoArgFunction {
    public final OmState state;

    public ToggleAction3(OmState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        OmState state = this.state;
        state.onToggle.invoke(!state.checked);
        return Unit.INSTANCE;
    }
}
