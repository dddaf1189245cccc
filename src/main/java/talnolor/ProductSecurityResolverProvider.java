/*
 * Provider that builds a new ProductSecurityResolver on every get call, taking a ProductRepository
 * and a SetupTicketSecurityProviderUseCase from its two providers and casting their results.
 */
package talnolor;

public final class ProductSecurityResolverProvider implements Provider4 {
    public final ProductRepositoryProvider repositoryProvider;
    public final SecurityUseCaseProvider useCaseProvider;

    public ProductSecurityResolverProvider(ProductRepositoryProvider repositoryProvider, SecurityUseCaseProvider useCaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public final Object get() {
        return new ProductSecurityResolver((ProductRepository) this.repositoryProvider.get(), (SetupTicketSecurityProviderUseCase) this.useCaseProvider.get());
    }
}
