/*
 * Builds a ProductListViewModel for the given owner. It fetches the flow provider and the ticket
 * security setup use case from the RoutePair's two providers on every call.
 */
package talnolor;

public final class ViewModelFactory5 implements ItemFactory {
    public final RoutePair factories;

    public ViewModelFactory5(RoutePair routePair) {
        this.factories = routePair;
    }

    @Override
    public final ViewModelBase create(StateHandle owner) {
        RoutePair routePair = this.factories;
        return new ProductListViewModel((FlowProvider) routePair.first.get(), owner, (SetupTicketSecurityProviderUseCase) routePair.second.get());
    }
}
