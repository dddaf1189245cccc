/*
 * Sets the held mutable state to true on each call and returns Unit.
 */
package talnolor;

public final class SetFlagAction implements NoArgFunction {
    public final MutableState state;

    public SetFlagAction(MutableState mutableState) {
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
