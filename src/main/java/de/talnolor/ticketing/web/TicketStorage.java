package de.talnolor.ticketing.web;

import a8.a_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import de.talnolor.proguard.Keep;
import de.talnolor.ticketing.Ticket;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import storage.KeyValueStore;
import storage.StorageProvider;

import w7.c_2;
import w7.e_2;
import w7.w_2;

import y7.m_2;

/**
 * Manages all tickets saved on this device.
 */
@Keep
@SuppressWarnings("WeakerAccess")
public class TicketStorage {

    /**
     * Captures the generic type List<Ticket> at runtime so the stored JSON is read back as a list
     * of Ticket, not as a raw list.
     */
    public final static Type ticketListType = new a_2<List<Ticket>>() {
    }.b;
    /**
     * Created lazily by getInstance, which is not synchronized, so the first call should come from
     * a single thread.
     */
    public static TicketStorage instance;
    public final KeyValueStore storage = StorageProvider.getStore("tickets");
    public final e_2 gson;
    public List<Ticket> tickets;

    /**
     * Builds the serializer from default settings with empty maps and lists, so no custom type
     * adapters take part in reading or writing tickets.
     */
    private TicketStorage() {
        m_2 defaultExcluder = m_2.f;
        w_2 defaultPolicy = w_2.DEFAULT;
        c_2 identityNaming = c_2.IDENTITY;
        HashMap map = new HashMap<>();
        ArrayList firstList = new ArrayList<>();
        ArrayList secondList = new ArrayList<>();
        ArrayList combined = new ArrayList<>();
        combined.addAll(firstList);
        Collections.reverse(combined);
        combined.addAll(secondList);
        gson = new e_2(defaultExcluder, identityNaming, map, false, true, false, false, true, false, false,
                defaultPolicy, combined);
    }

    @SuppressWarnings("unused")
    @Keep
    public static TicketStorage getInstance() {
        if (instance == null) {
            instance = new TicketStorage();
        }
        return instance;
    }

    /**
     * Returns a copy of all tickets in this storage.
     */
    @WorkerThread
    public synchronized List<Ticket> getTickets() {
        loadTickets();
        return new ArrayList<>(tickets);
    }

    /**
     * Load tickets from disk if they have not been loaded previously.
     */
    public final synchronized void loadTickets() {
        // Null means "not yet read"; once set, the in-memory list is the source of truth and disk
        // is never read again.
        if (tickets == null) {

            if (storage.contains("ticketData")) {
                //noinspection ConstantConditions,IOResourceOpenedButNotSafelyClosed
                tickets = gson.f(storage.get("ticketData"), ticketListType);
            } else {
                // With no stored data the list starts empty, so callers can always iterate after
                // loadTickets.
                tickets = new ArrayList<>();
            }
        }
    }

    /**
     * Save modified tickets to disk. May only be called while synchronized, after changes in the
     * memory model.
     */
    public final synchronized void saveTickets() {
        // Nothing is written before the first load, which keeps an unloaded store from overwriting
        // saved data with an empty list.
        List<Ticket> current = tickets;
        if (current != null) {
            //noinspection IOResourceOpenedButNotSafelyClosed
            storage.put("ticketData", gson.l(current));
        }
    }

    @Nullable
    @WorkerThread
    @Keep
    public synchronized Ticket findTicketById(@NonNull String id) {
        loadTickets();

        // Linear scan; the first ticket with a matching id wins, so a duplicate id would shadow
        // any later entries.
        for (Ticket ticket : this.tickets) {
            if (id.equals(ticket.getId())) {
                return ticket;
            }
        }
        return null;
    }

    /**
     * Insert a new ticket into the storage.
     *
     * @throws IllegalArgumentException if the ID already exists. Check before calling this method!
     */
    @WorkerThread
    @Keep
    public synchronized void insert(@NonNull Ticket ticket) {
        loadTickets();

        // Duplicate ids are rejected here, so later lookups by id stay unambiguous.
        if (findTicketById(ticket.getId()) != null) {
            throw new IllegalArgumentException("Duplicate id " + ticket.getId());
        }

        tickets.add(ticket);
        saveTickets();
    }

    /**
     * Remove the ticket with the given ID from the storage. If no ticket with the given id exists,
     * no ticket is removed.
     */
    @SuppressWarnings("UnusedReturnValue")
    @WorkerThread
    @Keep
    public synchronized void removeTicketById(@NonNull String id) {
        loadTickets();

        Iterator<Ticket> iterator = this.tickets.iterator();
        while (iterator.hasNext()) {
            // Removes every match rather than only the first, and the list is saved even when
            // nothing was removed.
            if (id.equals(iterator.next().getId())) {
                iterator.remove();
            }
        }
        saveTickets();
    }

    /**
     * Inserts or updates a ticket. Replaces the ticket with the same id, if present.
     */
    @WorkerThread
    @Keep
    public synchronized void set(@NonNull Ticket ticket) {
        loadTickets();

        // Replaces in place to keep the ticket's position; a new id is appended at the end.
        for (int i = 0; i < tickets.size(); i++) {
            if (ticket.getId().equals(tickets.get(i).getId())) {
                tickets.set(i, ticket);
                saveTickets();
                return;
            }
        }
        tickets.add(ticket);
        saveTickets();

    }

    /**
     * Updates a ticket if present. Replaces the ticket with the same id, if present.
     */
    @WorkerThread
    @Keep
    public synchronized void update(@NonNull Ticket ticket) {
        loadTickets();

        // Unlike set, an unknown id is ignored, and nothing is saved in that case.
        for (int i = 0; i < tickets.size(); i++) {
            if (ticket.getId().equals(tickets.get(i).getId())) {
                tickets.set(i, ticket);
                saveTickets();
                return;
            }
        }
    }
}
