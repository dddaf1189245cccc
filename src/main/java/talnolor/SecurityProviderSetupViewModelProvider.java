/*
 * Provider that builds a new SecurityProviderSetupViewModel on every get, taking the use case from
 * the wrapped provider at that moment; the cast fails if the source yields another type.
 */
package talnolor;

public final class SecurityProviderSetupViewModelProvider implements Provider4 {
    public final UseCaseProvider source;

    public SecurityProviderSetupViewModelProvider(UseCaseProvider useCaseProvider) {
        this.source = useCaseProvider;
    }

    @Override
    public final Object get() {
        SetupTicketSecurityProviderUseCase setupTicketSecurityProviderUseCase = (SetupTicketSecurityProviderUseCase) this.source.get();
        return new SecurityProviderSetupViewModel(setupTicketSecurityProviderUseCase);
    }
}
