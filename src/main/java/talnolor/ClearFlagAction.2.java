/*
 * No-argument callback that sets the captured MutableState to Boolean.FALSE and returns Unit,
 * whatever value it held before.
 */
package talnolor;

public final class ClearFlagAction implements NoArgFunction {
    public final MutableState $clearValue$delegate;

    public ClearFlagAction(MutableState mutableState) {
        this.$clearValue$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        this.$clearValue$delegate.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
