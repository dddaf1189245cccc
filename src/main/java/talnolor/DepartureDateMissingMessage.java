/*
 * Returns a fixed error text saying the departure date must be set.
 */
package talnolor;

public final class DepartureDateMissingMessage implements NoArgFunction {
    @Override
    public final Object invoke() {
        return "departure date must be set";
    }
}
