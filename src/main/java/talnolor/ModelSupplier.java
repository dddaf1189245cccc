/*
 * Supplier that returns the connection's checksum, computed with a false flag, on each call.
 */
package talnolor;

import de.talnolor.model.Connection;

public final class ModelSupplier implements NoArgFunction {
    public final Connection owner;

    public ModelSupplier(Connection init) {
        this.owner = init;
    }

    @Override
    public final Object invoke() {
        return this.owner.calculateChecksum(false);
    }
}
