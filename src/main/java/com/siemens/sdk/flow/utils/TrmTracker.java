/*
 * Queues analytics events, persists them as JSON in shared preferences, and uploads them in
 * batches to the backend's setTrackEvents endpoint. Each track call appends an event and stores
 * the list. Storing sends at once when more than 100 events are queued; otherwise it arms an alarm
 * whose broadcast, after DELAY, reaches a receiver that calls updateTracker. A snapshot of the
 * queue is posted and removed from the queue only after a successful response, while inFlight
 * keeps posts from overlapping. Events can also be forwarded to an optional TrmTrackingBridge.
 */
package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.TrmFeature;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import talnolor.LogHelper;
import talnolor.StringBuilderFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrmTracker {

    /**
     * Non-static inner class whose fields Gson writes into both the stored and the uploaded JSON,
     * and reads back when getTrackEvents loads the queue.
     */
    public class TrackEvent {
        public static final int ACTION_CANCEL = 4;
        public static final int ACTION_EXTERNAL_LINK = 5;
        public static final int ACTION_IMPRESSION = 1;
        public static final int ACTION_INFOTAINMENT_LINK = 9;
        public static final int ACTION_INTERACT = 3;
        public static final int ACTION_INTERNAL_LINK = 6;
        public static final int ACTION_POI_LINK = 10;
        public static final int ACTION_RESERVED = 8;
        public static final int ACTION_SHOP_LINK = 7;
        public static final int ACTION_UNKNOWN = 0;
        public static final int ACTION_VIEW = 2;
        public static final int TYPE_BANNER = 6;
        public static final int TYPE_FEEDBACK = 4;
        public static final int TYPE_INFOTAINMENT = 1;
        public static final int TYPE_LOYALTY = 8;
        public static final int TYPE_ONBOARDING = 9;
        public static final int TYPE_POI = 12;
        public static final int TYPE_PUSH = 10;
        public static final int TYPE_QUIZ = 5;
        public static final int TYPE_RATING = 2;
        public static final int TYPE_RSS = 7;
        public static final int TYPE_UNKNOWN = 0;
        public static final int TYPE_VOTING = 3;
        public static final int TYPE_VOUCHER = 11;
        int action = 0;
        int elementId;
        int elementType;
        String page;
        String params = "";
        /**
         * Taken once, when the event is built: the creation time, and the random user id that
         * Utils holds at that moment.
         */
        Date timestamp = new Date();
        String title;
        String user = Utils.getInstance().getRandomUserId();

        public TrackEvent(String page, String title, int action, int elementType, int elementId) {
            this.page = page;
            this.title = title;
            this.action = action;
            this.elementType = elementType;
            this.elementId = elementId;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setElementId(int elementId) {
            this.elementId = elementId;
        }

        public void setElementType(int elementType) {
            this.elementType = elementType;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Appended to the application id in getAction, giving a broadcast action scoped to the host
     * app.
     */
    private static final String ACTION = ".trackertimer";
    private static String TAG = TrmTracker.class.getSimpleName();
    Activity app;
    TrmTrackingBridge bridge;
    Context ctx;
    /**
     * Milliseconds between the latest setTimer call and the alarm that triggers an upload.
     */
    long DELAY = 3000;
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable runnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            TrmTracker.this.updateTracker();
        }
    };
    /**
     * Alarm plumbing built lazily by setTimer; updateTracker unregisters and nulls the receiver
     * before a post, and the next setTimer registers a new one.
     */
    BroadcastReceiver receiver = null;
    AlarmManager manager = null;
    PendingIntent pendingIntent = null;
    private static TrmTracker instance = null;
    /**
     * Pending events; null until getTrackEvents first loads them from preferences.
     */
    List<TrackEvent> trackEvents = null;
    /**
     * Snapshot being posted; while non-null, updateTracker returns without sending, and onSuccess
     * or onFinish clears it.
     */
    List<TrackEvent> inFlight = null;
    boolean registered = false;
    /**
     * Names passed to the bridge for action 2; typeMap has no entry for types 2, 3, 11 and 12 and
     * actionMap none for 9 and 10, so get returns null for those.
     */
    static Map<Integer, String> typeMap = new HashMap();
    static Map<Integer, String> actionMap = new HashMap();
    Utils utils = Utils.getInstance();

    private String getAction() {
        return Utils.getInstance().LibBuildConfig().getApplicationId() + ACTION;
    }

    /**
     * Maps a campaign to a TrackEvent type: 1 (infotainment) with no feedback elements, 4
     * (feedback) when the first element's correct answers are null or empty, otherwise 5 (quiz);
     * e.g. one element with answers set gives 5.
     */
    public static int getContentType(Infotainment infotainment) {
        if (infotainment.getFeedbackElements() == null || infotainment.getFeedbackElements().size() <= 0) {
            return 1;
        }
        if (infotainment.getFeedbackElements().get(0).getCorrectAnswers() == null || infotainment.getFeedbackElements().get(0).getCorrectAnswers().equals("")) {
            return 4;
        }
        return 5;
    }

    /**
     * Always rebinds ctx and app to the given activity and re-initialises Utils with it, so the
     * most recent activity wins.
     */
    public static synchronized TrmTracker getInstance(Activity activity) {
        TrmTracker trmTracker;
        synchronized (TrmTracker.class) {
            if (instance == null) {
                synchronized (TrmTracker.class) {
                    instance = new TrmTracker();
                }
            }
            instance.ctx = activity;
            instance.app = activity;
            instance.utils.init(activity);
            trmTracker = instance;
        }
        return trmTracker;
    }

    static {
        typeMap.put(0, "TYPE_UNKNOWN");
        typeMap.put(1, "TYPE_INFOTAINMENT");
        typeMap.put(4, "TYPE_FEEDBACK");
        typeMap.put(5, "TYPE_QUIZ");
        typeMap.put(6, "TYPE_BANNER");
        typeMap.put(7, "TYPE_RSS");
        typeMap.put(8, "TYPE_LOYALTY");
        typeMap.put(9, "TYPE_ONBOARDING");
        typeMap.put(10, "TYPE_PUSH");
        actionMap.put(0, "ACTION_UNKNOWN");
        actionMap.put(1, "ACTION_IMPRESSION");
        actionMap.put(2, "ACTION_VIEW");
        actionMap.put(3, "ACTION_INTERACT");
        actionMap.put(4, "ACTION_CANCEL");
        actionMap.put(5, "ACTION_EXTERNAL_LINK");
        actionMap.put(6, "ACTION_INTERNAL_LINK");
        actionMap.put(7, "ACTION_SHOP_LINK");
        actionMap.put(8, "ACTION_RESERVED");
    }

    private void updateTracker() {
        // An empty queue means nothing to send; this call also loads the queue from preferences on
        // first use.
        if (getTrackEvents().size() >= 1) {
            // With tracking switched off, the queue is emptied and the empty list is persisted;
            // storeTrackEvents then arms the timer again, since a size of 0 is not over 100.
            if (!this.utils.getTrackEventsEnabled()) {
                this.trackEvents.clear();
                storeTrackEvents();
                Log.i(TAG, "updateTracker: TRM statistics disabled, deleting local tracking data");
                return;
            }
            // A post is already out, and its snapshot must be resolved first or the same events
            // could be sent twice.
            if (this.inFlight != null) {
                return;
            }
            // With the receiver gone, an alarm that fires during the post does nothing; the
            // storeTrackEvents call after a success registers a receiver again through setTimer.
            if (this.receiver != null) {
                try {
                    this.ctx.getApplicationContext().unregisterReceiver(this.receiver);
                    this.registered = false;
                } catch (Exception e) {
                }
                this.receiver = null;
            }
            StringEntity stringEntity = null;
            String str = LibConst.getInstance().BASE_URL_CON + "/setTrackEvents?apiKey=" + this.ctx.getResources().getString(R.string.setting_trm_api_key);
            // Copying the queue lets events added during the post stay in trackEvents for a later
            // batch.
            final List<TrackEvent> sent = new ArrayList(this.trackEvents);
            String json = this.utils.getGson().toJson(sent);
            LogHelper.logMessage("updateTracker json: ", json, TAG);
            try {
                stringEntity = new StringEntity(json, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A post that AsyncHttp drops for a missing opt-in never reports back, so only a post
            // that goes out is marked in flight.
            if (TrmFeature.Companion.isTrmEnabled(this.ctx)) {
                this.inFlight = sent;
            }
            AsyncHttp.postSpecialJson(this.ctx, str, stringEntity, new JsonHttpResponseHandler() {
                // Only logs; the events stay queued and go out after the next storeTrackEvents
                // call, for instance from the next track call, arms the timer or finds more than
                // 100 events.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.e(TAG, "JsonHttpResponseHandler.onFailure setTracker");
                    if (throwable != null) {
                        Log.w(TAG, StringBuilderFactory.buildLabel(statusCode, "FAILURE: ", ", cause: ").append(throwable.getLocalizedMessage()).append(", details: ").append(throwable.getMessage()).toString());
                    }
                    if (headers != null && headers.length > 0) {
                        Log.i(TAG, StringBuilderFactory.buildLabel(statusCode, "FAILURE: ", ", ").append(headers[0].getName()).append(headers[0].getValue()).toString());
                    }
                    // The toast appears only in debug builds.
                    if (TrmTracker.this.utils.LibBuildConfig().isDEBUG()) {
                        Toast.makeText(TrmTracker.this.ctx, TrmTracker.this.utils.LibBuildConfig().getApplicationId() + ": HTTP ERROR! setTracker", 0).show();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // Sent events are removed only after a successful response, so a failed post never
                    // loses data.
                    if (TrmTracker.this.inFlight == sent) {
                        TrmTracker.this.inFlight = null;
                    }
                    // removeAll matches with equals, which TrackEvent does not override, so only
                    // the exact objects in this snapshot leave the queue.
                    TrmTracker.this.trackEvents.removeAll(sent);
                    // Persists the shorter queue and arms the timer again, or sends at once if
                    // more than 100 events remain.
                    TrmTracker.this.storeTrackEvents();
                    try {
                        Log.i(TAG, "onSuccess result: " + response.getString("result"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs after success or failure; the reference comparison clears inFlight only
                // while it still holds this post's snapshot.
                @Override
                public void onFinish() {
                    if (TrmTracker.this.inFlight == sent) {
                        TrmTracker.this.inFlight = null;
                    }
                }
            });
        }
    }

    /**
     * Lazily parses the persisted list under track_event_list, with "[]" when none is stored, and
     * then returns the same cached list on later calls.
     */
    public List<TrackEvent> getTrackEvents() {
        if (this.trackEvents == null) {
            this.trackEvents = (List) this.utils.getGson().fromJson(this.utils.getPrefs().getString("track_event_list", "[]"), new TypeToken<List<TrackEvent>>() {
            }.getType());
        }
        return this.trackEvents;
    }

    /**
     * Registers the broadcast receiver once, and creates the pending intent and alarm manager on
     * first use, before scheduling an upload DELAY from now.
     */
    public void setTimer() {
        if (this.receiver == null) {
            this.receiver = new BroadcastReceiver() {
                @Override // android.content.BroadcastReceiver
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals(TrmTracker.this.getAction())) {
                        TrmTracker.this.updateTracker();
                    }
                }
            };
            try {
                // The receiver is registered on the application context, and registered becomes
                // true only if no exception is thrown.
                this.ctx.getApplicationContext().registerReceiver(this.receiver, new IntentFilter(getAction()));
                this.registered = true;
            } catch (Exception e) {
            }
        }
        if (this.pendingIntent == null) {
            // Built once and reused, so every alarm targets the same broadcast.
            this.pendingIntent = PendingIntent.getBroadcast(this.ctx, 0, new Intent(getAction()), 335544320);
        }
        if (this.manager == null) {
            this.manager = (AlarmManager) this.ctx.getSystemService("alarm");
        }
        // Cancelling first makes this a debounce: calls at 0 s and 2 s leave a single alarm at
        // about 5 s.
        this.manager.cancel(this.pendingIntent);
        Log.i(TAG, "setTimer in: " + (this.DELAY / 1000) + " sec");
        this.manager.set(2, this.DELAY + SystemClock.elapsedRealtime(), this.pendingIntent);
    }

    public void setTrackingBridge(TrmTrackingBridge trmTrackingBridge) {
        this.bridge = trmTrackingBridge;
    }

    /**
     * Writes the queue as JSON under track_event_list, then either sends at once when more than
     * 100 events are queued, for example 101, or schedules a send.
     */
    public void storeTrackEvents() {
        if (this.trackEvents != null) {
            this.utils.getPrefs().edit().putString("track_event_list", this.utils.getGson().toJson(this.trackEvents)).apply();
        }
        if (this.trackEvents.size() > 100) {
            updateTracker();
        } else {
            setTimer();
        }
    }

    /**
     * Records an event only when the EVENT_TRACKING feature is enabled; the six-argument overload
     * below makes no such check.
     */
    public void track(String page, String title, int action, int elementType, int elementId) {
        if (TrmFeature.Companion.isEnabled(this.ctx, TrmFeature.EVENT_TRACKING)) {
            track(page, title, action, elementType, elementId, "");
        }
    }

    public void track(String page, String title, int action, int elementType, int elementId, String params) {
        TrackEvent event = new TrackEvent(page, title, action, elementType, elementId);
        event.setParams(params);
        // The event is queued and persisted before the bridge check, so it is recorded even when
        // no bridge is set.
        getTrackEvents().add(event);
        storeTrackEvents();
        if (this.bridge == null) {
            return;
        }
        // Forwards to the bridge by action: 0, 1, 6, 7 and 8 as screen views, 2 as an event named
        // through typeMap and actionMap, 3 and 4 as interactions, and 5 as an outlink plus a
        // screen view; any other action, such as 9 or 10, never reaches the bridge.
        switch (action) {
            case 0:
            case 1:
            case 6:
            case 7:
            case 8:
                this.bridge.trackScreen(page, title, null, this.app);
                return;
            case 2:
                this.bridge.trackEvent(typeMap.get(Integer.valueOf(elementType)), actionMap.get(Integer.valueOf(action)), title, null, this.app);
                return;
            case 3:
            case 4:
                this.bridge.trackInteraction(page, title, null, this.app);
                return;
            case 5:
                this.bridge.trackOutlink(page, null, this.app);
                this.bridge.trackScreen(page, title, null, this.app);
                return;
            default:
                return;
        }
    }

    /**
     * Updates ctx and Utils only while no activity is bound, so a plain context never replaces one
     * set by getInstance(Activity).
     */
    public static synchronized TrmTracker getInstance(Context context) {
        TrmTracker trmTracker;
        synchronized (TrmTracker.class) {
            if (instance == null) {
                synchronized (TrmTracker.class) {
                    instance = new TrmTracker();
                }
            }
            if (instance.app == null) {
                instance.ctx = context;
                instance.utils.init(context);
            }
            trmTracker = instance;
        }
        return trmTracker;
    }
}
