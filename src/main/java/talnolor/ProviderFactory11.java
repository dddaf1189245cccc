/*
 * Supplies ProviderFactoryDefaults.create() each time it is invoked.
 */
package talnolor;

public final class ProviderFactory11 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return ProviderFactoryDefaults.create();
    }
}
