/*
 * Action that, when invoked, sets the stored flyout state to HIDDEN, whatever its current value.
 */
package talnolor;

public final class SetHiddenAction implements NoArgFunction {
    public final MutableState2<FlyoutState> visibilityState;

    public SetHiddenAction(MutableState2<FlyoutState> mutableState2) {
        this.visibilityState = mutableState2;
    }

    @Override
    public final Object invoke() {
        this.visibilityState.setValue(FlyoutState.HIDDEN);
        return Unit.INSTANCE;
    }
}
