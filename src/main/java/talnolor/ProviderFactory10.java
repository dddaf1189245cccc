/*
 * Provider that builds a new MultiplexSecurityProvider from the module's instance field on each
 * get.
 */
package talnolor;

public final class ProviderFactory10 implements Provider2 {
    public final AppModule source;

    @Override
    public final Object get() {
        BaseModule module = this.source;
        return new MultiplexSecurityProvider(module.instance);
    }

    public ProviderFactory10(AppModule appModule) {
        this.source = appModule;
    }
}
