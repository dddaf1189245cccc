/*
 * Returns the result of ProviderDefaults.createDefault() each time it is invoked.
 */
package talnolor;

public final class ProviderFactory6 implements Function0 {
    @Override
    public Object invoke() {
        return ProviderDefaults.createDefault();
    }
}
