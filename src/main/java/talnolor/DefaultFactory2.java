/*
 * Supplier that returns DefaultSerializers.serializer() on each invocation.
 */
package talnolor;

public final class DefaultFactory2 implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultSerializers.serializer();
    }
}
