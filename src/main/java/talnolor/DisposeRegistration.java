/*
 * On dispose, marks the transition of every back stack entry in the held list as complete on the
 * navigator's state; the list is read at dispose time, not at construction.
 */
package talnolor;

import java.util.List;

public final class DisposeRegistration implements Disposable2 {
    public final ValueHolder2 listState;
    public final ComposableNavigator owner;

    public DisposeRegistration(ValueHolder2 listState, ComposableNavigator owner) {
        this.listState = listState;
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        for (BackStackEntry entry : (List<BackStackEntry>) this.listState.getValue()) {
            this.owner.getState().markTransitionComplete(entry);
        }
    }
}
