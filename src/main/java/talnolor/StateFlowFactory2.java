/*
 * Each invoke returns a new xz built with the LiveMapProduct serializer.
 */
package talnolor;

public final class StateFlowFactory2 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new xz<>(LiveMapProduct.Serializer.INSTANCE);
    }
}
