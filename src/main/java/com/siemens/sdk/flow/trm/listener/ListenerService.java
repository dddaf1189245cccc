/*
 * Handles location work on the IntentService worker thread: one action asks the fused location
 * client for updates sent back through a broadcast PendingIntent, another takes a delivered fix
 * and hands the intent to receivers registered with BroadcastDispatcher. Both action names are
 * built from the library's application id, so they differ per host app. onHandleIntent creates the
 * client on first use, which requestLocation relies on. Matching runs under the dispatcher's
 * receivers lock, and actual delivery is left to the dispatcher's handler through a queued
 * PendingBroadcast.
 */
package com.siemens.sdk.flow.trm.listener;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.zzan;
import com.google.android.gms.maps.model.LatLng;
import com.siemens.sdk.flow.NotificationBroadcastReceiver;
import com.siemens.sdk.flow.utils.Utils;

import talnolor.BroadcastDispatcher;
import talnolor.LogHelper;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

public class ListenerService extends IntentService {

    private static final String TAG = "ListenerService";
    /**
     * Created lazily in onHandleIntent and reused for later intents; null until the first intent
     * arrives.
     */
    FusedLocationProviderClient fc;

    public ListenerService() {
        super(TAG);
    }

    /**
     * Reached only for the location_updated action.
     */
    private void onLocationUpdated(Intent intent) {
        Log.i(TAG, "onLocationUpdated: ENTER");

        Location location = intent.getParcelableExtra("com.google.android.location.LOCATION");
        // An intent without this location extra is dropped and no receiver is notified.
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

            // Deliver the intent to the local receivers registered for its action
            BroadcastDispatcher manager = BroadcastDispatcher.getInstance(this);
            // Reads of actions and writes to pendingBroadcasts happen while holding the lock on
            // manager.receivers.
            synchronized (manager.receivers) {
                String action = intent.getAction();
                // Type, data, scheme and categories are gathered once so every filter is matched
                // against the same values.
                String resolvedType = intent.resolveTypeIfNeeded(manager.appContext.getContentResolver());
                Uri data = intent.getData();
                String scheme = intent.getScheme();
                Set<String> categories = intent.getCategories();
                boolean debug = (intent.getFlags() & 8) != 0;
                if (debug) {
                    intent.toString();
                }
                // Only receivers registered for this exact action are candidates; a missing list
                // means nobody is notified.
                ArrayList<BroadcastDispatcher.ReceiverEntry> entries = manager.actions.get(intent.getAction());
                if (entries != null) {
                    if (debug) {
                        entries.toString();
                    }
                    ArrayList<BroadcastDispatcher.ReceiverEntry> matched = null;
                    for (int i = 0; i < entries.size(); i++) {
                        BroadcastDispatcher.ReceiverEntry entry = entries.get(i);
                        if (debug) {
                            Objects.toString(entry.filter);
                        }
                        // An entry already flagged is skipped, so an entry listed twice is matched
                        // at most once per dispatch.
                        if (!entry.broadcasting) {
                            int match = entry.filter.match(action, resolvedType, scheme, data, categories, "LocalBroadcastManager");
                            // IntentFilter.match returns a negative code on a mismatch, so any
                            // value of 0 or more counts as a match.
                            if (match >= 0) {
                                if (debug) {
                                    Integer.toHexString(match);
                                }
                                if (matched == null) {
                                    matched = new ArrayList<>();
                                }
                                matched.add(entry);
                                entry.broadcasting = true;
                            }
                        }
                    }
                    if (matched != null) {
                        // Flags are cleared before queuing so the same entries can match the next
                        // broadcast.
                        for (int i2 = 0; i2 < matched.size(); i2++) {
                            matched.get(i2).broadcasting = false;
                        }
                        manager.pendingBroadcasts.add(new BroadcastDispatcher.PendingBroadcast(intent, matched));
                        // Message 1 is sent only when none is already waiting, so queued
                        // broadcasts add no extra messages.
                        if (!manager.handler.hasMessages(1)) {
                            manager.handler.sendEmptyMessage(1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent leaves the action null, which matches neither branch, so only the log line
        // and client creation run.
        String str = null;
        if (intent != null) {
            str = intent.getAction();
        }
        LogHelper.logMessage("onHandleIntent: ENTER ", str, TAG);
        if (this.fc == null) {
            this.fc = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        }
        // For an application id of com.example.app this gives com.example.app.request_location,
        // and the next line gives com.example.app.location_updated.
        String string = Utils.getInstance().LibBuildConfig().getApplicationId() + ".request_location";
        String string2 = Utils.getInstance().LibBuildConfig().getApplicationId() + ".location_updated";
        if (string.equals(str)) {
            requestLocation(getApplicationContext());
            Log.i(TAG, "onHandleIntent: ACTION_REQUEST_LOCATION");
        } else if (string2.equals(str)) {
            Log.i(TAG, "onHandleIntent: ACTION_LOCATION_UPDATED");
            onLocationUpdated(intent);
        }
    }

    /**
     * Needs fc set by onHandleIntent first. The PendingIntent names NotificationBroadcastReceiver
     * with the request_location action, so results are broadcast to that receiver.
     */
    public void requestLocation(Context context) {
        Log.i(TAG, "requestLocation: ENTER");
        LocationRequest locationRequest = new LocationRequest();
        zzan.a(100);
        locationRequest.a = 100;
        locationRequest.m0(3600000L);
        locationRequest.c = 180000L;
        locationRequest.d = 300000L;
        Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
        intent.setAction(Utils.getInstance().LibBuildConfig().getApplicationId() + ".request_location");
        // 167772160 is FLAG_UPDATE_CURRENT combined with FLAG_MUTABLE, so repeated requests reuse
        // and update one PendingIntent with request code 0.
        PendingIntent broadcast = PendingIntent.getBroadcast(this,  0, intent, 167772160);
        this.fc.d(broadcast, locationRequest);
    }
}
