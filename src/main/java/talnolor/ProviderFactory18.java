/*
 * Provider that builds a new RequestStateHolder on every get(), using a TConnectHandler fetched
 * from the component provider each time.
 */
package talnolor;

public final class ProviderFactory18 implements Provider2 {
    public final ComponentFsgProvider componentProvider;

    public ProviderFactory18(ComponentFsgProvider componentFsgProvider) {
        this.componentProvider = componentFsgProvider;
    }

    @Override
    public final Object get() {
        return new RequestStateHolder((TConnectHandler) componentProvider.get());
    }
}
