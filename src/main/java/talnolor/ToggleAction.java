/*
 * Flips a boolean compose state each time it is invoked.
 */
package talnolor;

public final class ToggleAction implements NoArgFunction {
    public final MutableState state;

    public ToggleAction(MutableState mutableState) {
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        // The state must hold a non-null Boolean; true becomes false and false becomes true.
        mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
        return Unit.INSTANCE;
    }
}
