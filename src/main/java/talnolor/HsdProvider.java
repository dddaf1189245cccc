/*
 * Factory that fetches a TicketDao from the data source and a Clock from its provider on each get,
 * then builds a TicketRepository2 from them, so every call yields a new repository.
 */
package talnolor;

public final class HsdProvider implements Provider2 {
    public final MobileShopDaoProvider2 dataSource;
    public final Provider3<Clock> clock;

    public HsdProvider(MobileShopDaoProvider2 mobileShopDaoProvider2, Provider3<Clock> clockProvider) {
        this.dataSource = mobileShopDaoProvider2;
        this.clock = clockProvider;
    }

    @Override
    public final Object get() {
        TicketDao ticketDao = (TicketDao) this.dataSource.get();
        Clock clock = this.clock.get();
        return new TicketRepository2(ticketDao, clock);
    }
}
