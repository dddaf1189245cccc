/*
 * A provider whose get builds a new TicketMetaRepositoryImpl on every call. It uses the TicketDao
 * and TicketSettings from the two wrapped providers plus a fresh ObservableFieldImpl; a wrongly
 * typed value from either provider throws ClassCastException.
 */
package talnolor;

public final class DefaultRouteProvider implements u85 {
    public final DaoProvider2 repositoryProvider;
    public final ModelProvider settingsProvider;

    public DefaultRouteProvider(DaoProvider2 daoProvider2, ModelProvider modelProvider) {
        this.repositoryProvider = daoProvider2;
        this.settingsProvider = modelProvider;
    }

    @Override
    public final Object get() {
        TicketDao ticketDao = (TicketDao) this.repositoryProvider.get();
        return new TicketMetaRepositoryImpl(ticketDao, new ObservableFieldImpl(), (TicketSettings) this.settingsProvider.get());
    }
}
