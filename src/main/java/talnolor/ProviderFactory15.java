/*
 * Supplier that returns ProviderDefaults.b() on every invoke.
 */
package talnolor;

public final class ProviderFactory15 implements Function0 {
    @Override
    public final Object invoke() {
        return ProviderDefaults.b();
    }
}
