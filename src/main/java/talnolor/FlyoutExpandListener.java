/*
 * Receives a new height for a flyout. Unless the flyout state is EXPANDED, it stores the height in
 * the flyout's height state. In every case it forwards the same value to each function in the
 * flyout's list, in list order, and returns Unit.
 */
package talnolor;

import de.talnolor.map.screen.ComposeFlyout;

import java.util.ArrayList;

public final class FlyoutExpandListener implements UnaryFunction {
    public final MutableState state;
    public final ComposeFlyout flyout;

    public FlyoutExpandListener(MutableState mutableState, ComposeFlyout flyout) {
        this.state = mutableState;
        this.flyout = flyout;
    }

    @Override // talnolor.UnaryFunction
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        if (this.state.getValue() != FlyoutState.EXPANDED) {
            this.flyout.heightState.updateState(null, Integer.valueOf(intValue));
        }
        ArrayList listeners = this.flyout.flyouts;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((UnaryFunction) listeners.get(i)).invoke(Integer.valueOf(intValue));
        }
        return Unit.INSTANCE;
    }
}
