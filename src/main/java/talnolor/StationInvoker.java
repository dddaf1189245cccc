/*
 * A no-argument function that passes its stored Connection to the stored callback and returns
 * UnitResult.INSTANCE, so the call runs only when invoked.
 */
package talnolor;

import de.talnolor.model.Connection;

public final class StationInvoker implements NoArgFunction {
    public final UnaryFunction callback;
    public final Connection station;

    public StationInvoker(UnaryFunction uUnaryFunction, Connection connection) {
        this.callback = uUnaryFunction;
        this.station = connection;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.station);
        return UnitResult.INSTANCE;
    }
}
