/*
 * Flips a boolean mutable state each time it runs; the state must already hold a non-null Boolean,
 * or the cast or unboxing throws.
 */
package talnolor;

public final class ToggleValueAction implements NoArgFunction {
    public final MutableState state;

    public ToggleValueAction(MutableState mutableState) {
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
