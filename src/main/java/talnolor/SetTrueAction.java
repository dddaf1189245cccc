/*
 * No-argument callback that sets the held state to Boolean.TRUE on every call and returns Unit;
 * repeated calls leave it true.
 */
package talnolor;

public final class SetTrueAction implements Function0 {
    public final MutableState flagState;

    public SetTrueAction(MutableState mutableState) {
        this.flagState = mutableState;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.TRUE;
        this.flagState.setValue(bool);
        return Unit.INSTANCE;
    }
}
