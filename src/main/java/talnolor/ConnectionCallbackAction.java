/*
 * Binds one connection to a one-argument callback so it can run as a no-argument action; every
 * invoke passes that same connection.
 */
package talnolor;

import de.talnolor.model.Connection;

public final class ConnectionCallbackAction implements r36 {
    public final t36 callback;
    public final Connection connection;

    public ConnectionCallbackAction(t36 callback, Connection connection) {
        this.callback = callback;
        this.connection = connection;
    }

    @Override // haf.r36
    public final Object invoke() {
        callback.invoke(connection);
        return ghi.a;
    }
}
