/*
 * Builds a new StateFlowHolder on each call, passing the shared gdg.a object directly and wrapped
 * in a new xz.
 */
package talnolor;

public final class StateFactory3 implements NoArgFunction {
    @Override
    public final Object invoke() {
        gdg stringSerializer = gdg.a;
        return new StateFlowHolder<>(stringSerializer, new xz<>(stringSerializer));
    }
}
