/*
 * When invoked, passes the connection overview fragment's view-model actionEvent to
 * EventKt.setEvent and returns Unit, so it can serve as a no-argument callback.
 */
package talnolor;

import de.talnolor.utils.livedata.EventKt;

public final class SetEventAction implements NoArgFunction {
    public final ConnectionOverviewFragment fragment;

    public SetEventAction(ConnectionOverviewFragment connectionOverviewFragment) {
        this.fragment = connectionOverviewFragment;
    }

    @Override
    public final Object invoke() {
        EventKt.setEvent(this.fragment.getOverviewViewModel().actionEvent);
        return Unit.INSTANCE;
    }
}
