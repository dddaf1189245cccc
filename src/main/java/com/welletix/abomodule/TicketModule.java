package com.welletix.abomodule;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Forwards ticket data from JavaScript to native listeners, both through the shared repository and
 * a local broadcast using the event name as intent action.
 */
public class TicketModule extends ReactContextBaseJavaModule {

    public TicketModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TicketModule";
    }

    @ReactMethod
    public void provideTicket(String event, String ticketData) {
        // The repository is written first so observers holding the latest value see it even if no
        // broadcast receiver is registered.
        sendTicketDataViaSharedRepository(event, ticketData);
        sendTicketDataViaBroadcast(event, ticketData);
    }

    /**
     * Sends the provided data as a local broadcast.
     *
     * @param event      Event
     * @param ticketData Ticket data as JSON string
     */
    private void sendTicketDataViaBroadcast(String event, String ticketData) {
        Intent intent = new Intent(event);
        intent.putExtra("ticket", ticketData);
        LocalBroadcastManager.getInstance(getReactApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Does save the provided data in the global Data Repository.
     *
     * @param event      Event
     * @param ticketData Ticket data as JSON string
     */
    private void sendTicketDataViaSharedRepository(String event, String ticketData) {
        AboTicketDataEvent data = new AboTicketDataEvent();
        data.setEvent(event);
        data.setTicketData(ticketData);
        // postValue delivers on the main thread later; several quick posts may collapse so
        // observers see only the last one.
        AboTicketDataRepository.getInstance().getTicketData().postValue(data);
    }

    /**
     * Sends the provided list as a local broadcast.
     *
     * @param event          Event
     * @param ticketDataList Ticket data List
     */
    private void sendTicketListViaBroadcast(String event, ReadableArray ticketDataList) {
        Intent intent = new Intent(event);
        // Receivers read the list under the "ticketList" extra; the single-ticket variant uses
        // "ticket".
        intent.putExtra("ticketList", ticketDataList.toArrayList());
        LocalBroadcastManager.getInstance(getReactApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Does save the provided data in the global Data Repository.
     *
     * @param event          Event
     * @param ticketDataList Ticket data List
     */
    private void sendTicketListViaSharedRepository(String event, ReadableArray ticketDataList) {
        Iterator iterator = ticketDataList.toArrayList().iterator();
        final ArrayList<String> ticketList = new ArrayList<>();
        while (iterator.hasNext()) {
            // Every element must be a string, otherwise the cast throws ClassCastException and
            // nothing is posted or broadcast.
            ticketList.add((String) iterator.next());
        }
        AboTicketListEvent data = new AboTicketListEvent();
        data.setEvent(event);
        data.setTicketList(ticketList);
        AboTicketDataRepository.getInstance().getTicketList().postValue(data);
    }

    @ReactMethod
    public void provideTicketList(String event, ReadableArray ticketDataList) {
        sendTicketListViaSharedRepository(event, ticketDataList);
        sendTicketListViaBroadcast(event, ticketDataList);
    }
}
