/*
 * Deferred action that, when invoked, reads the configuration's id at that moment, passes it to
 * the stored callback and returns Unit. Because the id is read at invoke time rather than at
 * construction, a later change to the configuration is seen.
 */
package talnolor;

import de.talnolor.model.ConnectionGroupConfiguration;

public final class ConnectionGroupIdCallback implements NoArgFunction {

    public final UnaryFunction callback;
    public final ConnectionGroupConfiguration configuration;

    public ConnectionGroupIdCallback(UnaryFunction callback, ConnectionGroupConfiguration configuration) {
        this.callback = callback;
        this.configuration = configuration;
    }

    @Override
    public final Object invoke() {
        String id = this.configuration.getId();
        UnaryFunction callback = this.callback;

        callback.invoke(id);
        return Unit.INSTANCE;
    }
}
