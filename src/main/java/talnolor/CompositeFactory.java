/*
 * Builds one StateHolder4 per ticket list type. On every create call it calls get on each provider
 * held in TicketListDependencies.
 */
package talnolor;

public final class CompositeFactory implements TicketListViewModelFactory {

    public final TicketListDependencies dependencies;

    public CompositeFactory(TicketListDependencies ticketListDependencies) {
        this.dependencies = ticketListDependencies;
    }

    @Override
    public final StateHolder4 create(TicketListType type) {
        TicketListDependencies deps = this.dependencies;
        // The providers hand back untyped values, so each is cast to the constructor's parameter
        // type; a wrong type fails here with ClassCastException.
        ScheduleSource scheduleSource = (ScheduleSource) deps.scheduleSource.get();
        ForwardAllAdvice4 asyncRequestHandler = (ForwardAllAdvice4) deps.asyncRequestHandler.get();
        ModuleDescriptor sessionApi = (ModuleDescriptor) deps.sessionApi.get();
        WorkManagerExecutorProvider workEnqueuer = (WorkManagerExecutorProvider) deps.workEnqueuer.get();
        OptimizerCostMetric clock = deps.clock.get();
        MobileShopSession mobileShopSession = (MobileShopSession) deps.mobileShopSession.get();
        SetupTicketSecurityProviderUseCase setupUseCase = (SetupTicketSecurityProviderUseCase) deps.setupUseCase.get();
        // Only type comes from the caller; the other seven arguments come from the dependencies.
        return new StateHolder4(scheduleSource, asyncRequestHandler, sessionApi, workEnqueuer, type, clock, mobileShopSession, setupUseCase);
    }
}
