/*
 * A ValueFactory that returns whatever DefaultsHolder.get() supplies, on every call.
 */
package talnolor;

public final class DefaultFactory implements ValueFactory {
    @Override
    public final Object invoke() {
        return DefaultsHolder.get();
    }
}
