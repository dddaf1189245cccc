/*
 * Immutable grouping of a provider source, name, path and PaymentTransaction handler, each set
 * once by the constructor without checks.
 */
package talnolor;

public final class ProviderConfig {
    public final ProviderSource source;
    public final String name;
    public final String path;
    public final PaymentTransaction handler;

    public ProviderConfig(ProviderSource source, String name, String path, PaymentTransaction handler) {
        this.source = source;
        this.name = name;
        this.path = path;
        this.handler = handler;
    }
}
