/*
 * Keeps two lazily created event streams, one for single ticket data and one for the ticket list,
 * behind a lazily created shared instance.
 */
package com.welletix.abomodule;

import haf.EventLiveData;

public class AboTicketDataRepository {

    private static AboTicketDataRepository INSTANCE;

    private EventLiveData<AboTicketDataEvent> ticketData;

    private EventLiveData<AboTicketListEvent> ticketList;

    public static AboTicketDataRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AboTicketDataRepository();
        }

        return INSTANCE;
    }

    /**
     * Because the constructor is public, instances made here get their own streams, separate from
     * the instance getInstance returns.
     */
    public AboTicketDataRepository() {
    }

    /**
     * Created on first access and reused afterwards, so every caller of the same instance observes
     * one stream.
     */
    public EventLiveData<AboTicketDataEvent> getTicketData() {
        if (ticketData == null) {
            ticketData = new EventLiveData<>();
        }

        return ticketData;
    }

    public EventLiveData<AboTicketListEvent> getTicketList() {
        if (ticketList == null) {
            ticketList = new EventLiveData<>();
        }

        return ticketList;
    }

}
