/*
 * No-argument action that, on every call, posts an event to the events stream of the screen's
 * connection view model and returns Unit.
 */
package talnolor;

import de.talnolor.map.viewmodel.LiveDataExtKt;

public final class ConnectionDetailsEventAction implements NoArgFunction {
    public final ConnectionDetailsScreen2 screen;

    public ConnectionDetailsEventAction(ConnectionDetailsScreen2 connectionDetailsScreen) {
        this.screen = connectionDetailsScreen;
    }

    @Override
    public Object invoke() {
        LiveDataExtKt.postEvent(this.screen.getConnectionViewModel().events);
        return Unit.INSTANCE;
    }
}
