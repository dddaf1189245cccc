/*
 * Central singleton of the SDK. init(Context) wires Utils, the loyalty and POI managers, Firebase
 * and EventBus, and on its first run fetches content, feedback events, ticketing login state and
 * push settings. Content comes mainly through getPackage, whose one JSON response is split into
 * sections; each section is parsed, sometimes cached in shared preferences, and handed to Utils,
 * while smaller endpoints refresh single sections the same way. Many handlers finish with
 * refreshConActivity, which counts calls down and only posts an updateConList EventBus message
 * when the counter runs out. The inner config classes turn setter values into FeatureInstance
 * objects, which startFeatureInstance dispatches to screens by feature code.
 */
package com.siemens.sdk.flow;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.amenity.data.TrmCateringLine;
import com.siemens.sdk.flow.amenity.presentation.CateringActivity;
import com.siemens.sdk.flow.loyalty.LoyaltyManager;
import com.siemens.sdk.flow.loyalty.domain.LoyaltyRedeemHelper;
import com.siemens.sdk.flow.loyalty.presentation.nextgen.NextgenVouchersActivity;
import com.siemens.sdk.flow.loyalty.presentation.standard.campaigns.LoyaltyCampaignsActivity;
import com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.LoyaltyVouchersActivity;
import com.siemens.sdk.flow.loyalty.presentation.standard.welcome.WelcomeTeaserActivity;
import com.siemens.sdk.flow.poi.PoiManager;
import com.siemens.sdk.flow.poi.presentation.nextgen.NextgenPoiActivity;
import com.siemens.sdk.flow.poi.presentation.standard.PoiActivity;
import com.siemens.sdk.flow.trm.AmenityHelper;
import com.siemens.sdk.flow.trm.CampaignBannerHelper;
import com.siemens.sdk.flow.trm.CampaignsActivity;
import com.siemens.sdk.flow.trm.CampaignsGridActivity;
import com.siemens.sdk.flow.trm.InboxHelper;
import com.siemens.sdk.flow.trm.LoyaltyHelper;
import com.siemens.sdk.flow.trm.OnboardingHelper;
import com.siemens.sdk.flow.trm.RssActivity;
import com.siemens.sdk.flow.trm.TrmFeature;
import com.siemens.sdk.flow.trm.chat.TrmChatListActivity;
import com.siemens.sdk.flow.trm.chat.data.TrmChatType;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.Beacon;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Geofence;
import com.siemens.sdk.flow.trm.data.json.campaign.HabitConfig;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentTypeIcon;
import com.siemens.sdk.flow.trm.data.json.campaign.Onboarding;
import com.siemens.sdk.flow.trm.data.json.campaign.TrmProperty;
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge;
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge;
import com.siemens.sdk.flow.utils.AsyncHttp;
import com.siemens.sdk.flow.utils.CacheController;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.TrmTicketing;
import com.siemens.sdk.flow.utils.Utils;
import com.siemens.sdk.flow.utils.fcm.TrmFirebaseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.NameValuePair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import talnolor.LogHelper;
import talnolor.DoneTracker;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Held as one shared instance with a private constructor. The async response handlers read ctx and
 * utils from it, so init must have run before any fetch method is called.
 */
@Keep
public class Trm {
    private static final boolean SETTING_USE_STATIC_URLS = false;
    public static final boolean SETTING_USE_STATIC_URLS_PKG = true;
    public static final String STACKNAME_LOY = "trm_loyalty";
    public static final String STACKNAME_CON = "trm_campaign";
    public static final String STACKNAME_TEST = "trm_test";
    /**
     * The only key getData answers; any other key yields null.
     */
    public static final String DATA_PROPERTY = "trmProperties";
    private static final Trm ourInstance = new Trm();
    private static final String TAG = Trm.class.getSimpleName();
    /**
     * Context from the latest init call. Requests, toasts, resource flags and the locale receiver
     * all use it, so it is null until init runs.
     */
    Context ctx;
    Utils utils;
    CampaignBannerHelper campaignBannerHelper;
    /**
     * Built lazily by getPackage() and reused for every later package reload, so each reload runs
     * the same banner flush and timestamp logic.
     */
    private Utils.RestCallback utilsCallback = null;
    OnboardingHelper onboardingHelper;
    LoyaltyHelper loyaltyHelper;
    LoyaltyRedeemHelper loyaltyRedeemHelper;
    InboxHelper inboxHelper;
    AmenityHelper amenityHelper;
    LoyaltyManager loyaltyManager;
    PoiManager poiManager;
    /**
     * Gates the one-time work in init; onAppClosed clears it, so the next init fetches content
     * again.
     */
    boolean alreadyInitialized = false;
    boolean alreadyDataUpdated = false;
    int appVersionCode = 1;
    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
    /**
     * Countdown for updateConActivity: each call lowers it by one, and once it is below 1 a list
     * refresh is posted and it returns to 99.
     */
    int conUpdate = 99;
    /**
     * Lazy beacon cache, filled from the server by setBeacons or from the stored "beacons"
     * preference by getMyBeaconList.
     */
    List<Beacon> beaconList;
    /**
     * Beacons keyed by the string Utils derives from each one; initMyBeaconMap rebuilds it from
     * scratch.
     */
    Map<String, Beacon> beaconMap = new HashMap();
    /**
     * Epoch millis of the last package fetch that reached utilsCallback.onSuccess. At 0, now minus
     * it exceeds five minutes, so the first checkContentUpdate always fetches.
     */
    private long lastContentUpdate = 0;
    /**
     * Receiver for locale changes, created and registered at most once on the application context.
     */
    private BroadcastReceiver mLangReceiver = null;

    private Trm() {
    }

    public static Trm getInstance() {
        return ourInstance;
    }

    /**
     * The limit is 1000 * 5 * 60 = 300000 ms. If the last update was 200 s ago, the difference is
     * 200000 ms, nothing is fetched and the log reads "200 seconds ago"; at 301 s the content is
     * fetched again.
     */
    private void checkContentUpdate() {
        long now = System.currentTimeMillis();
        // reload the content when the last update is older than five minutes
        if (now - lastContentUpdate > (1000 * 5 * 60)) {
            getBasicContent();
        } else {
            Log.i(TAG, "Content already updated " + (now - lastContentUpdate) / 1000 + " seconds ago");
        }
    }

    /**
     * Reads a token kept under "trm_pending_token" and hands it to the Firebase handler when
     * non-empty; a missing key gives the empty default and nothing is sent.
     */
    private static void checkPendingToken(final Context ctx) {
        final Utils utils = Utils.getInstance();
        String fcmToken = utils.getPrefs().getString("trm_pending_token", "");
        if (!fcmToken.isEmpty()) {
            android.util.Log.i(TAG, "TRM Push Notification: token already saved, sending to server...");
            TrmFirebaseHandler.onNewToken(ctx, fcmToken);
        }

    }

    /**
     * Returns at once when the push resource flag is off. Otherwise it resends any pending token
     * and subscribes to a topic built from the package name; for a package com.example.app the
     * topic is trm_com.example.app_android. Any exception is logged and swallowed, so init carries
     * on.
     */
    private void checkPushNotifications() {

        Log.i(TAG, "TRM Push Notification: Checking status...");
        if (!ctx.getResources().getBoolean(R.bool.setting_trm_push_enabled)) {
            Log.i(TAG, "TRM Push Notification: disabled.");
            return;
        }

        // if there is a pending token, send it to server
        try {
            Log.i(TAG, "TRM Push Notification: enabled, checking if pending token.");
            checkPendingToken(ctx);

            // subscribe to the app's topic
            Log.i(TAG, "TRM Push Notification: subscribing to topic...");
            String topic = "trm_" + ctx.getApplicationContext().getPackageName() + "_android";
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } catch (Exception e) {
            Log.e(TAG, "TRM Push Notification: error subscribing to topic: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the filter category icon array from the content base URL, stores and parses it
     * through applyFilterCategoryIconsArray, then counts the list refresh down.
     */
    private void getAllFilterIcons() {
        String berUrl = LibConst.getInstance().BASE_URL_CON
                + "/getAllFilterIcons?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId();
        JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                applyFilterCategoryIconsArray(Trm.this, response);
                refreshConActivity(Trm.this);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure handling shared by the single-endpoint fetches: log the cause and the
                // first header, and toast only when the build config reports debug. An exception
                // from any of these steps is swallowed by the empty catch.
                final String LOG_TAG = Trm.getTag();
                Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getFilterCategoryIcon");
                try {
                    if (throwable != null)
                        Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getFilterCategoryIcon", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        };

        AsyncHttp.getSpecialJson(ctx, berUrl, null, myResHandler);
    }

    /**
     * Same flow for banners; the whole setup sits in a try, so an exception while building the URL
     * or sending the request is dropped without a log.
     */
    private void getBanners() {
        try {
            String berUrl = LibConst.getInstance().BASE_URL_CON
                    + "/getBanners?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId();
            JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    // applyBannersArray caches the text under "banners" and passes the parsed list
                    // to Utils before the refresh countdown.
                    applyBannersArray(Trm.this, response);
                    refreshConActivity(Trm.this);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    final String LOG_TAG = Trm.getTag();
                    Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getBanners");
                    try {
                        if (throwable != null)
                            Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                        if (headers != null && headers.length > 0)
                            Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                        if (utils.LibBuildConfig().isDEBUG())
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getBanners", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                    }
                }
            };

            AsyncHttp.getSpecialJson(ctx, berUrl, null, myResHandler);
        } catch (Exception ignored) {

        }
    }

    /**
     * Unlike the other fetches, this passes only the path and query to AsyncHttp.getJson rather
     * than a full URL built from a LibConst base. Success replaces the beacon list and map through
     * setBeacons.
     */
    private void getBasicBeacons() {
        Log.i(TAG, "getBasicBeacons");
        String berUrl = "/beacons?apiKey=" + utils.getFeatureApiKey();
        final String LOG_TAG = getTag();
        JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                setBeacons(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(LOG_TAG, "AsyncHttpResponseHandler.onFailure beacons");
                try {
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! beacons", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        };

        AsyncHttp.getJson(ctx, berUrl, null, myResHandler);
    }

    /**
     * Creates LibConst first, then sends two independent requests for the feature list and the
     * feature instances, both keyed by API key and application id. They may finish in either
     * order, each updates only its own part of Utils, and a failure of one does not stop the
     * other.
     */
    private void getBasicFeatures() {
        Log.i(TAG, "getBasicFeatures feature");
        LibConst.createInstance(ctx);

        final String berUrl = "/getAppFeatures?apiKey=" + utils.getFeatureApiKey() + "&appId=" + utils.LibBuildConfig().getApplicationId();
        final String LOG_TAG = getTag();
        JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                utils.setFeatures(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(LOG_TAG, "AsyncHttpResponseHandler.onFailure features");
                try {
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! features", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        };

        AsyncHttp.getJson(ctx, berUrl, null, myResHandler);

        Log.i(TAG, "getBasicFeatureInstances feature instances");
        final String berUrlInstances = "/getAppFeatureInstances?apiKey=" + utils.getFeatureApiKey() + "&appId=" + utils.LibBuildConfig().getApplicationId();
        JsonHttpResponseHandler myInstancesResHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                utils.setFeatureInstances(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(LOG_TAG, "AsyncHttpResponseHandler.onFailure feature instances");
                try {
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! feature instances", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        };

        AsyncHttp.getJson(ctx, berUrlInstances, null, myInstancesResHandler);
    }

    /**
     * Loads geofences from the getGeofences endpoint and parses them inline. Malformed JSON is
     * caught and becomes an empty list before Utils receives it. No list refresh is counted.
     */
    private void getBasicLoyalty() {
        String berUrl = LibConst.getInstance().BASE_URL_GEO
                + "/getGeofences?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId();
        final String LOG_TAG = getTag();
        JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.i(LOG_TAG, "AsyncHttpResponseHandler.onSuccess getGeofences");
                List<Geofence> geofences = null;
                if (response != null) {
                    Log.i(LOG_TAG, "GEOFENCES RESULT: " + response.toString());
                }
                try {
                    geofences = utils.getGson().fromJson(response.toString(), new TypeToken<List<Geofence>>() {
                    }.getType());
                } catch (JsonSyntaxException ex) {
                    geofences = new ArrayList<>();
                }
                utils.setGeofences(geofences);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getGeofences");
                try {
                    if (throwable != null)
                        Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getGeofences", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        };

        AsyncHttp.getSpecialJson(ctx, berUrl, null, myResHandler);
    }

    /**
     * Asks for grouped campaigns, with enc=true, for the current random user id and language.
     */
    private void getCampaigns() {
        try {
            String rnd = Utils.getInstance().getRandomUserId();
            String lang = utils.getLanguage();
            String berUrl = LibConst.getInstance().BASE_URL_CON
                    + "/getCampaigns3?group=true&user=" + rnd + "&lang=" + lang + "&enc=true&apiKey=" + utils.getFeatureApiKey();
            final String LOG_TAG = getTag();
            JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    // A null array is ignored. Otherwise the campaigns are merged, the refresh is
                    // counted down and only then is the filtered infotainment list recomputed.
                    if (response == null) return;
                    setCampaigns(response);
                    refreshConActivity(Trm.this);
                    utils.getFilteredInfotainmentList();

                }

                // Two failure overloads exist because the handler reports a JSON error body and a
                // plain text body separately; both log and toast the same way.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getCampaigns3");
                    try {
                        if (throwable != null)
                            Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                        if (headers != null && headers.length > 0)
                            Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                        if (utils.LibBuildConfig().isDEBUG())
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getCampaigns3", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getCampaigns3");
                    try {
                        if (throwable != null)
                            Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                        if (headers != null && headers.length > 0)
                            Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                        if (utils.LibBuildConfig().isDEBUG())
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getCampaigns3", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                    }
                }
            };

            AsyncHttp.getSpecialJson(ctx, berUrl, null, myResHandler);
        } catch (Exception ignored) {

        }
    }

    /**
     * Filter categories depend on language and package name; they are cached, parsed and sorted by
     * applyFilterCategoriesArray.
     */
    private void getFilterCategories() {
        try {
            String berUrl = LibConst.getInstance().BASE_URL_CON
                    + "/getFilterCategories?apiKey=" + utils.getFeatureApiKey() + "&lang=" + utils.getLanguage()
                    + "&appId=" + ctx.getPackageName() + "&user=" + utils.getRandomUserId();
            final String LOG_TAG = getTag();
            JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    applyFilterCategoriesArray(Trm.this, response);
                    refreshConActivity(Trm.this);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getFilterCategories");
                    try {
                        if (throwable != null)
                            Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                        if (headers != null && headers.length > 0)
                            Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                        if (utils.LibBuildConfig().isDEBUG())
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getFilterCategories", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                    }
                }
            };

            AsyncHttp.getSpecialJson(ctx, berUrl, null, myResHandler);
        } catch (Exception ignored) {

        }
    }

    /**
     * Uses the getGeofences2 endpoint. applyGeofencesArray turns malformed JSON into an empty
     * list, and no refresh is counted here.
     */
    private void getGeofences() {
        String berUrl = LibConst.getInstance().BASE_URL_GEO
                + "/getGeofences2?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId();
        final String LOG_TAG = getTag();
        JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.i(LOG_TAG, "AsyncHttpResponseHandler.onSuccess getGeofences");
                if (response != null) {
                    Log.i(LOG_TAG, "GEOFENCES RESULT: " + response.toString());
                }
                applyGeofencesArray(Trm.this, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getGeofences");
                try {
                    if (throwable != null)
                        Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getGeofences", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        };

        AsyncHttp.getSpecialJson(ctx, berUrl, null, myResHandler);
    }

    /**
     * Loads the beacon list from preferences once, defaulting to "[]" when the key is absent. A
     * stored value Gson cannot read as a list is removed from preferences and replaced by an empty
     * list, so later reads don't fail again.
     */
    private List<Beacon> getMyBeaconList() {
        if (beaconList == null)
            try {
                beaconList = utils.getGson().fromJson(utils.getPrefs().getString("beacons", "[]"), new TypeToken<List<Beacon>>() {
                }.getType());
            } catch (JsonSyntaxException jex) {
                Log.w(TAG, "migrating from xml to json");
                utils.getPrefs().edit().remove("beacons").apply();
                beaconList = new ArrayList<>();
            }
        return beaconList;
    }

    /**
     * Reads the user's filters from the "result" string of a JSON object. When that key is missing
     * the exception is printed and an empty string is applied instead.
     */
    private void getMyFilters() {
        String berUrl = LibConst.getInstance().BASE_URL_CON
                + "/getMyFilters?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId();
        final String LOG_TAG = getTag();
        JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String myFilters = "";

                try {
                    myFilters = response.getString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                applyMyFiltersText(Trm.this, myFilters);
                refreshConActivity(Trm.this);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getMyFilters");
                try {
                    if (throwable != null)
                        Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getMyFilters", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        };

        AsyncHttp.getSpecialJson(ctx, berUrl, null, myResHandler);
    }

    /**
     * Same result handling as getMyFilters but with a path-style URL: for key k1 and user u7 it is
     * BASE_URL_MY/k1/filter/u7. This variant is the one getBasicContent and the SEGMENT_UPDATE
     * event use.
     */
    private void getMyFilters2() {
        String berUrl = LibConst.getInstance().BASE_URL_MY
                + "/" + utils.getFeatureApiKey() + "/filter/" + utils.getRandomUserId();
        final String LOG_TAG = getTag();
        JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String myFilters = "";

                try {
                    myFilters = response.getString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                applyMyFiltersText(Trm.this, myFilters);
                refreshConActivity(Trm.this);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getMyFilters");
                try {
                    if (throwable != null)
                        Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getMyFilters", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        };

        AsyncHttp.getSpecialJson(ctx, berUrl, null, myResHandler);
    }

    /**
     * Passes the raw array text to the String overload of Utils.setProperties, whereas setProperty
     * parses into TrmProperty objects first.
     */
    private void getMyPropertySegment() {
        String berUrl = LibConst.getInstance().BASE_URL_CON
                + "/getMyPropertySegment?apiKey=" + utils.getFeatureApiKey() + "&package=" +
                utils.LibBuildConfig().getApplicationId() + "&user=" + utils.getRandomUserId();
        final String LOG_TAG = getTag();
        JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.i(LOG_TAG, "AsyncHttpResponseHandler.onSuccess getMyPropertySegment");
                if (response != null) {
                    Log.i(LOG_TAG, "PROPERTY_SEGMENT RESULT: " + response.toString());
                }
                utils.setProperties(response.toString());
                refreshConActivity(Trm.this);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getMyPropertySegment");
                try {
                    if (throwable != null)
                        Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getMyPropertySegment", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        };

        AsyncHttp.getSpecialJson(ctx, berUrl, null, myResHandler);
    }

    /**
     * Onboarding for this application id. Through setOnboarding, malformed JSON ends as an empty
     * list.
     */
    private void getOnboarding() {
        String berUrl = LibConst.getInstance().BASE_URL_CON
                + "/getOnboarding?apiKey=" + utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId() + "&appId=" + utils.LibBuildConfig().getApplicationId();
        final String LOG_TAG = getTag();
        JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.i(LOG_TAG, "AsyncHttpResponseHandler.onSuccess getOnboarding");
                if (response != null) {
                    Log.i(LOG_TAG, "ONBOARDING RESULT: " + response.toString());
                }
                applyOnboardingArray(Trm.this, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getOnboarding");
                try {
                    if (throwable != null)
                        Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getOnboarding", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        };

        AsyncHttp.getSpecialJson(ctx, berUrl, null, myResHandler);
    }

    /**
     * Calls getPackage(callback) with the shared utilsCallback, creating it on first use.
     * Exceptions at any step are ignored.
     */
    private void getPackage() {
        try {
            if (utilsCallback == null) {
                utilsCallback = new Utils.RestCallback() {
                    @Override
                    public void onFailed() {
                        // Utils is re-created from ctx here because onAppClosed may have cleared
                        // it before the response arrived.
                        try {
                            if (utils == null) utils = Utils.getInstance().init(ctx);
                            // Both outcomes switch banner buffering off and drain the buffer, so
                            // buffered banners are processed whether or not the package arrived.
                            utils.shouldBufferBanners = false;
                            getCampaignBannerHelper().getBannersFromBuffer();
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (utils == null) utils = Utils.getInstance().init(ctx);
                        utils.shouldBufferBanners = false;
                        getCampaignBannerHelper().getBannersFromBuffer();
                        // Only success stamps lastContentUpdate, so after a failure the next
                        // checkContentUpdate fetches again at once.
                        setLastContentUpdate(Trm.this, System.currentTimeMillis());
                    }
                };
            }
            getPackage(utilsCallback);
        } catch (Exception ignored) {

        }
    }

    /**
     * Fetches all content in one request for the API key and language; for key k1 and language de
     * the URL is BASE_URL_PKG/k1/de. Sections are applied in order, the list refresh is counted
     * down, and then the callback reports the outcome.
     */
    public void getPackage(final Utils.RestCallback callback) {
        try {
            if (utils == null) utils = Utils.getInstance().init(ctx);
            Utils.getInstance().getRandomUserId();
            String lang = utils.getLanguage();
            String berUrl = LibConst.getInstance().BASE_URL_PKG + "/" + utils.getFeatureApiKey() + "/" + lang;
            JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // Missing keys fall back to "[]" or "{}". All sections share one try, so a
                        // section that throws, such as a Gson error in campaigns, filter
                        // categories, icons, banners or languages, skips every later section, the
                        // refresh, the cache mark and the callback.
                        setCampaigns(response.optString("campaign", "[]"));
                        applyFilterCategoriesText(Trm.this, response.optString("infotainmentType", "[]"));
                        applyFilterCategoryIconsText(Trm.this, response.optString("infotainmentTypeIcon", "[]"));
                        // Onboarding is nested under application ids. A missing object skips this
                        // section, and a missing id falls back to an empty list.
                        if (response.optJSONObject("onboarding") != null) {
                            applyOnboardingText(Trm.this, response.optJSONObject("onboarding")
                                    .optString(utils.LibBuildConfig().getApplicationId(), "[]"));
                        }
                        applyBannersText(Trm.this, response.optString("banner", "[]"));
                        applyGeofencesText(Trm.this, response.optString("geofence", "[]"));
                        applyLanguagesText(Trm.this, response.optString("languages", "[]"));
                        applyPropertyText(Trm.this, response.optString("property", "[]"));
                        applyHabitConfigText(Trm.this, response.optString("habitConfig", "[]"));
                        setConfigs(response.optString("config", "{}"));
                        applyTrmChatTypesText(Trm.this, response.optString("chatTypes", "[]"));
                        utils.getFilteredInfotainmentList();
                        refreshConActivity(Trm.this);
                        utils.isCacheUpdate("CONTENT_CACHE", true);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } catch (Exception ex) {
                        Log.e(Trm.getTag(), "onSuccess: EXCEPTION when storing campaigns", ex.fillInStackTrace());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    final String LOG_TAG = Trm.getTag();
                    Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getPackage");
                    try {
                        if (throwable != null)
                            Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                        // Logs every header, unlike the single-endpoint handlers, which log only
                        // the first.
                        if (headers != null && headers.length > 0) {
                            for (NameValuePair pair : headers) {
                                Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + pair.getName() + pair.getValue());
                            }
                        }
                        if (utils.LibBuildConfig().isDEBUG())
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getPackage", Toast.LENGTH_SHORT).show();
                        // The callback runs after the toast; if logging or the toast throws, the
                        // catch also skips onFailed.
                        if (callback != null) {
                            callback.onFailed();
                        }
                    } catch (Exception ex) {
                    }
                }

                // Overload for a parsed JSON error body, handled exactly like the text one.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    final String LOG_TAG = Trm.getTag();
                    Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getPackage");
                    try {
                        if (throwable != null)
                            Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                        if (headers != null && headers.length > 0) {
                            for (NameValuePair pair : headers) {
                                Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + pair.getName() + pair.getValue());
                            }
                        }
                        if (utils.LibBuildConfig().isDEBUG())
                            Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getPackage", Toast.LENGTH_SHORT).show();
                        if (callback != null) {
                            callback.onFailed();
                        }
                    } catch (Exception ex) {
                    }
                }
            };

            AsyncHttp.getSpecialJson(ctx, berUrl, null, myResHandler);
        } catch (Exception ex) {
            Log.w(TAG, "getPackage: ", ex);
        }
    }

    private void getStops() {
    }

    /**
     * Runs at most once while "feedback_events" exists in preferences; the key is written only
     * after a successful parse, so failed fetches are retried on the next init.
     */
    private void getStoredInteractions() {
        Log.i(TAG, "getStoredInteractions");
        if (utils.getPrefs().contains("feedback_events")) {
            return;
        }
        String url = LibConst.getInstance().BASE_URL_CON + "/getMyFeedbackEvents?apiKey=" +
                utils.getFeatureApiKey() + "&user=" + utils.getRandomUserId() + "&appId=" + utils.LibBuildConfig().getApplicationId();
        final String LOG_TAG = getTag();
        JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
            // Holds the parsed events; it is replaced on success.
            List<FeedbackEvent> feedbackEventList = new ArrayList<>();

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // Timestamps are parsed as UTC in the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. Locale.US
                // keeps parsing independent of the device locale. One value that doesn't match
                // makes the whole Gson parse throw, so nothing is stored.
                final SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        try {
                            return utcFormat.parse(json.getAsString());
                        } catch (ParseException e) {
                            throw new JsonParseException(e);
                        }
                    }
                }).create();
                Type listType = new TypeToken<List<FeedbackEvent>>() {
                }.getType();
                feedbackEventList = gson.fromJson(response.toString(), listType);
                // The raw response is cached before Utils is initialised with the parsed list, and
                // its presence makes later getStoredInteractions calls return early.
                utils.getPrefs().edit().putString("feedback_events", response.toString()).apply();
                utils.initFeedbackEvents(feedbackEventList);
                refreshConActivity(Trm.this);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e(LOG_TAG, "JsonHttpResponseHandler.onFailure getMyFeedbackEvents");
                try {
                    if (throwable != null)
                        Log.w(LOG_TAG, "FAILURE: " + statusCode + ", cause: " + throwable.getLocalizedMessage() + ", details: " + throwable.getMessage());
                    if (headers != null && headers.length > 0)
                        Log.i(LOG_TAG, "FAILURE: " + statusCode + ", " + headers[0].getName() + headers[0].getValue());
                    if (utils.LibBuildConfig().isDEBUG())
                        Toast.makeText(ctx, utils.LibBuildConfig().getApplicationId() + ": REST ERROR! getMyFeedbackEvents", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        };

        AsyncHttp.getSpecialJson(ctx, url, null, myResHandler);
    }

    /**
     * Static entry points that take the instance explicitly; the anonymous response handlers call
     * them with Trm.this.
     */
    public static void setLastContentUpdate(Trm tr, long lastContentUpdate) {
        tr.lastContentUpdate = lastContentUpdate;
    }

    public static void reloadPackage(Trm tr) {
        tr.getPackage();
    }

    /**
     * Each Text/Array pair ends in one String-based private setter; the Array form only serialises
     * with toString first.
     */
    public static void applyBannersText(Trm tr, String str) {
        tr.setBanners(str);
    }

    public static void applyBannersArray(Trm tr, JSONArray jsArray) {
        tr.setBanners(jsArray);
    }

    public static void applyFilterCategoriesText(Trm tr, String str) {
        tr.setFilterCategories(str);
    }

    public static void applyFilterCategoriesArray(Trm tr, JSONArray jsArray) {
        tr.setFilterCategories(jsArray);
    }

    public static void applyFilterCategoryIconsText(Trm tr, String str) {
        tr.setFilterCategoryIcons(str);
    }

    public static void applyFilterCategoryIconsArray(Trm tr, JSONArray jsArray) {
        tr.setFilterCategoryIcons(jsArray);
    }

    private void setFilterCategoryIcons(JSONArray response) {
        setFilterCategoryIcons(response.toString());
    }

    /**
     * Caches the raw text under "filterCategoryIcons" before parsing, so the preference changes
     * even if Gson then throws; that exception reaches the caller.
     */
    private void setFilterCategoryIcons(String str) {
        List<InfotainmentTypeIcon> infotainmentTypeIcons = new ArrayList<>();
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setFilterCategoryIcons");
        String myCatLabels = str.toString();
        if (myCatLabels != null) {
            Log.i(TAG, "FILTER_CAT_ICON RESULT1: " + myCatLabels);
            utils.getPrefs().edit().putString("filterCategoryIcons", myCatLabels).apply();
        }
        Gson gson = utils.getGson();
        Type listType = new TypeToken<List<InfotainmentTypeIcon>>() {
        }.getType();
        infotainmentTypeIcons = gson.fromJson(myCatLabels, listType);

        utils.setFilterCategoryIcons(infotainmentTypeIcons);
    }

    public static void applyGeofencesText(Trm tr, String str) {
        tr.setGeofences(str);
    }

    public static void applyGeofencesArray(Trm tr, JSONArray jsArray) {
        tr.setGeofences(jsArray);
    }

    public static void applyHabitConfigText(Trm tr, String str) {
        tr.setHabitConfig(str);
    }

    public static void applyLanguagesText(Trm tr, String str) {
        tr.setLanguages(str);
    }

    public static void applyMyFiltersText(Trm tr, String str) {
        tr.setMyFilters(str);
    }

    public static void applyOnboardingText(Trm tr, String str) {
        tr.setOnboarding(str);
    }

    public static void applyOnboardingArray(Trm tr, JSONArray jsArray) {
        tr.setOnboarding(jsArray);
    }

    public static void applyPropertyText(Trm tr, String str) {
        tr.setProperty(str);
    }

    public static void applyTrmChatTypesText(Trm tr, String str) {
        tr.setTrmChatTypes(str);
    }

    /**
     * Goes through the countdown in updateConActivity, so most calls only decrement.
     */
    public static void refreshConActivity(Trm tr) {
        tr.updateConActivity();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Stores the raw text under "banners" before parsing. A Gson error therefore leaves the new
     * text in preferences but Utils untouched, and the exception propagates.
     */
    private void setBanners(String str) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setBanners");
        String bannersStr = str.toString();
        if (bannersStr != null) {
            Log.i(TAG, "BANNERS_CAT RESULT: " + bannersStr);
            utils.getPrefs().edit().putString("banners", bannersStr).apply();
        }
        Gson gson = utils.getGson();
        Type listType = new TypeToken<List<Banner>>() {
        }.getType();
        List<Banner> banners = gson.fromJson(bannersStr, listType);
        utils.setBanners(banners);
    }

    private void setBanners(JSONArray response) {
        setBanners(response.toString());
    }

    /**
     * Caches under "filterCategories", then parses and sorts by InfotainmentType's natural order,
     * so Utils always receives the list in that order.
     */
    private void setFilterCategories(String str) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setFilterCategories");
        String myCatLabels = str.toString();
        if (myCatLabels != null) {
            Log.i(TAG, "FILTER_CAT RESULT1: " + myCatLabels);
            utils.getPrefs().edit().putString("filterCategories", myCatLabels).apply();
        }
        Gson gson = utils.getGson();
        Type listType = new TypeToken<List<InfotainmentType>>() {
        }.getType();
        List<InfotainmentType> infotainmentTypes = gson.fromJson(myCatLabels, listType);
        Collections.sort(infotainmentTypes);

        utils.setFilterCategories(infotainmentTypes);
    }

    private void setFilterCategories(JSONArray response) {
        setFilterCategories(response.toString());
    }

    /**
     * Malformed JSON is caught and an empty list is passed on; nothing is cached in preferences
     * here.
     */
    private void setGeofences(String str) {
        List<Geofence> geofences = null;
        try {
            geofences = utils.getGson().fromJson(str, new TypeToken<List<Geofence>>() {
            }.getType());
        } catch (JsonSyntaxException ex) {
            geofences = new ArrayList<>();
        }
        utils.setGeofences(geofences);
    }

    private void setGeofences(JSONArray response) {
        setGeofences(response.toString());
    }

    /**
     * Habit configs follow the same rule: a parse error yields an empty list.
     */
    private void setHabitConfig(String str) {
        List<HabitConfig> configs = null;
        try {
            configs = utils.getGson().fromJson(str, new TypeToken<List<HabitConfig>>() {
            }.getType());
        } catch (JsonSyntaxException ex) {
            configs = new ArrayList<>();
        }
        utils.setHabitConfigs(configs);
    }

    private void setHabitConfig(JSONArray response) {
        setHabitConfig(response.toString());
    }

    /**
     * Caches under "languages" before parsing. getBasicContent checks this list to choose its
     * fetch path.
     */
    private void setLanguages(String str) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setLanguages");
        List<String> languages = null;
        String myLanguages = str.toString();
        if (myLanguages != null) {
            Log.i(TAG, "LANGUAGES_CAT RESULT: " + myLanguages);
            utils.getPrefs().edit().putString("languages", myLanguages).apply();
        }
        Gson gson = utils.getGson();
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        languages = gson.fromJson(myLanguages, listType);
        utils.setLanguages(languages);
    }

    /**
     * The text is passed on unparsed; getMyFilters supplies "" when the server sent no result.
     */
    private void setMyFilters(String str) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setMyFilters");
        utils.setMyFilters(str);
    }

    private void setOnboarding(JSONArray response) {
        setOnboarding(response.toString());
    }

    /**
     * A parse error gives an empty list, so Utils is always given a list, never a stale one from
     * this method.
     */
    private void setOnboarding(String str) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setOnboarding");
        List<Onboarding> onboardings = null;
        try {
            onboardings = utils.getGson().fromJson(str, new TypeToken<List<Onboarding>>() {
            }.getType());
        } catch (JsonSyntaxException ex) {
            onboardings = new ArrayList<>();
        }
        utils.setOnboarding(onboardings);
    }

    /**
     * Parses into TrmProperty objects; malformed JSON becomes an empty list.
     */
    private void setProperty(String str) {
        List<TrmProperty> properties = null;
        try {
            properties = utils.getGson().fromJson(str, new TypeToken<List<TrmProperty>>() {
            }.getType());
        } catch (JsonSyntaxException ex) {
            properties = new ArrayList<>();
        }
        utils.setProperties(properties);
    }

    /**
     * The list starts empty and is only replaced when parsing succeeds, so after a
     * JsonSyntaxException Utils receives the empty list.
     */
    private void setTrmChatTypes(String str) {
        List<TrmChatType> chatTypes = new ArrayList<>();
        try {
            chatTypes = utils.getGson().fromJson(str, new TypeToken<List<TrmChatType>>() {
            }.getType());
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
        utils.setTrmChatTypes(chatTypes);
    }

    /**
     * From the initial 99, the 100th call posts the event: calls 1 to 99 bring it down to 0, and
     * the next one sees 0 < 1, posts "updateConList" and resets it to 99.
     */
    private void updateConActivity() {
        Log.i(TAG, "FCM updateConActivity: " + conUpdate);
        if (conUpdate < 1) {
            EventBus.getDefault().post(new MessageEvent("updateConList"));
            conUpdate = 99;
        } else {
            conUpdate--;
        }
    }

    /**
     * Each config getter returns a fresh object, so setter values do not carry over from one call
     * to the next.
     */
    public AmenityConfig getAmenityConfig() {
        return new AmenityConfig();
    }

    /**
     * The helper getters create their helper lazily and then keep it. Only campaignBannerHelper is
     * cleared by onAppClosed.
     */
    public AmenityHelper getAmenityHelper() {
        if (amenityHelper == null) {
            amenityHelper = new AmenityHelper();
        }
        return amenityHelper;
    }

    /**
     * Ensures Utils and LibConst exist, then loads the content package and the user's filters.
     * Exceptions are swallowed.
     */
    public void getBasicContent() {
        try {
            Log.i(TAG, "getBasicContent");
            if (utils == null) utils = Utils.getInstance().init(ctx);
            LibConst.createInstance(ctx);

            // These bookkeeping calls run before any request goes out, so they take effect even
            // when the fetch later fails.
            DoneTracker.init(ctx);
            DoneTracker.markDone("CONTENT_CACHE");
            CacheController.getInstance();
            CacheController.updateCacheTimer("CONTENT_CACHE");

            Date dateStart = new Date();
            // With no languages known yet, a custom callback is used: on success it fetches the
            // package a second time through reloadPackage, which stamps lastContentUpdate, then
            // pulls vouchers and POIs from the managers set up in init. Failure is ignored on this
            // path.
            if (utils.languages == null || utils.languages.size() == 0) {
                getPackage(new Utils.RestCallback() {
                    @Override
                    public void onSuccess() {
                        Trm.reloadPackage(Trm.this);
                        Trm.this.loyaltyManager.getAndSaveUnwantedVouchers();
                        Trm.this.poiManager.getAndSavePoisFromS3();
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            } else {
                getPackage();
            }
            Date dateEnd = new Date();
            // The response arrives through a handler, so this measures the call to getPackage, not
            // when its content is applied.
            long diffMilli = dateEnd.getTime() - dateStart.getTime();
            Log.i(TAG, "getBasicContent: package took " + diffMilli + " ms");
            getMyFilters2();
        } catch (Exception ignored) {

        }
    }

    /**
     * Created with the current ctx; after onAppClosed clears it, the next call builds a new one.
     */
    public CampaignBannerHelper getCampaignBannerHelper() {
        if (campaignBannerHelper == null) {
            campaignBannerHelper = new CampaignBannerHelper(ctx);
        }
        return campaignBannerHelper;
    }

    /**
     * @deprecated
     */
    public CampaignConfig getCampaignConfig() {
        return new CampaignConfig();
    }

    public CateringConfig getCateringConfig() {
        return new CateringConfig();
    }

    /**
     * @deprecated
     */
    public Object getData(String whichData) {
        // Only DATA_PROPERTY is answered, from Utils; every other key returns null.
        switch (whichData) {
            case DATA_PROPERTY:
                return Utils.getInstance().getProperties();
            default:
                return null;
        }
    }

    /**
     * Falls back to Utils.getInstance() without init, so this works before init has run.
     */
    public TrmExtParams getExtParams() {
        if (utils == null) utils = Utils.getInstance();
        return utils.getExternalSegmentParameter();
    }

    /**
     * Reads preference "extidtype_" + idType and returns "" when nothing is stored.
     */
    public String getExternalId(String idType) {
        if (utils == null) {
            utils = Utils.getInstance();
        }
        return utils.getPrefs().getString("extidtype_" + idType, "");
    }

    public Boolean getFeatureStatus(TrmFeature feature) {
        return TrmFeature.Companion.isEnabled(ctx, feature);
    }

    public InboxConfig getInboxConfig() {
        return new InboxConfig();
    }

    public InboxHelper getInboxHelper() {
        if (inboxHelper == null) {
            inboxHelper = new InboxHelper();
        }
        return inboxHelper;
    }

    public LoyaltyConfig getLoyaltyConfig() {
        return new LoyaltyConfig();
    }

    public LoyaltyHelper getLoyaltyHelper() {
        if (loyaltyHelper == null) {
            loyaltyHelper = new LoyaltyHelper();
        }
        return loyaltyHelper;
    }

    public LoyaltyRedeemHelper getLoyaltyRedeemHelper() {
        if (loyaltyRedeemHelper == null) {
            loyaltyRedeemHelper = new LoyaltyRedeemHelper(ctx);
        }
        return loyaltyRedeemHelper;
    }

    public OnboardingHelper getOnboardingHelper() {
        if (onboardingHelper == null) {
            onboardingHelper = new OnboardingHelper();
        }
        return onboardingHelper;
    }

    public RssConfig getRssConfig() {
        return new RssConfig();
    }

    public TicketingConfig getTicketingConfig() {
        return new TicketingConfig();
    }

    /**
     * Stores the activity as ctx and delegates. If anything throws, the singleton is still
     * returned.
     */
    public Trm init(Activity ctx) {
        try {
            this.ctx = ctx;
            return init((Context) ctx);
        } catch (Exception ex) {
        }
        return ourInstance;
    }

    /**
     * Every call refreshes ctx, Utils, LibConst, the managers, the Firebase app and the event
     * registration; only the block guarded by alreadyInitialized runs once per app session.
     */
    public Trm init(Context ctx) {
        try {
            this.ctx = ctx;
            utils = Utils.getInstance().init(ctx);
            // The base URLs come first: the loyalty and POI managers below build their API
            // clients from them.
            LibConst.createInstance(ctx);
            loyaltyManager = LoyaltyManager.Companion.getInstance(ctx);
            poiManager = PoiManager.Companion.getInstance(ctx);
            DoneTracker.init(ctx.getApplicationContext());
            // The ads SDK is started only on the first init and only when its resource flag is
            // set.
            if (!alreadyInitialized && ctx.getResources().getBoolean(R.bool.setting_trm_use_ad_mob)) {
                MobileAds.initialize(ctx);
            }
            FirebaseApp.initializeApp(ctx);

            // register for events only once
            EventBus eventBus = EventBus.getDefault();
            boolean registered;
            // The check is made under the bus's monitor before registering. EventBus throws when
            // an object registers twice, and onAppClosed does not unregister, so later inits find
            // it already registered.
            synchronized (eventBus) {
                registered = eventBus.isRegistered(this);
            }
            if (!registered) {
                EventBus.getDefault().register(this);
            }

            // One-time start-up sequence; the flag is set only after all of these calls return, so
            // an exception in them leaves it false and the next init repeats the work.
            if (!alreadyInitialized) {
                getBasicContent();
                getStops();
                getStoredInteractions();
                handleTicketInit();
                checkPushNotifications();
                alreadyInitialized = true;
                // The receiver survives onAppClosed, so it is registered only once per process.
                if (mLangReceiver == null) {
                    mLangReceiver = setupLangReceiver();
                }
            }
            Log.i(TAG, "getInstance FCM TOKEN: " + FirebaseMessaging.getInstance().getToken());
            return ourInstance;
        } catch (Exception ex) {
            return ourInstance;
        }
    }

    /**
     * @deprecated
     */
    public Boolean isPushNotificationEnabled() {
        return ctx.getResources().getBoolean(R.bool.setting_trm_push_enabled);
    }

    public Boolean isTrmEnabled() {
        return TrmFeature.Companion.isTrmEnabled(ctx);
    }

    /**
     * Resets only the init flag, Utils and the banner helper; ctx, the managers, the EventBus
     * registration and the locale receiver stay in place.
     */
    public void onAppClosed(Context context) {
        try {
            alreadyInitialized = false;
            utils = null;
            campaignBannerHelper = null;
        } catch (Exception e) {
            Log.w(TAG, "onAppClosed: something went wrong", e);
        }
    }

    /**
     * Dispatches EventBus messages by text; unknown messages are ignored, and a null message
     * throws in the switch and is swallowed by the catch.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        try {
            switch (event.getMessage()) {
                case "CONTENT_CACHE":
                    Log.i(TAG, "FCM CacheController.CACHE_CON");
                    // Setting the countdown to 9 means the tenth refresh after this posts
                    // updateConList, instead of waiting out the rest of 99.
                    conUpdate = 9;
                    getBasicContent();
                    break;
                case "UPDATE_FCM":
                    // For this message the message type carries the new FCM token.
                    sendFcmUpdateToServer(event.getMessageType());
                    break;
                case "LOCALE_CHANGED":
                    getBasicContent();
                    break;
                case "FNB_CACHE":
                    // Needs utils; after onAppClosed it is null and the resulting exception is
                    // swallowed.
                    utils.updateStoreList(true);
                    break;
                case "BEACONS_CACHE":
                    getBasicBeacons();
                    break;
                case "FEATURES_CACHE":
                    getBasicFeatures();
                    break;
                case "LOYALTY_UPDATE":
                    Log.i(TAG, "onEvent: LOYALTY_UPDATE");
                    break;
                case "SEGMENT_UPDATE":
                    getMyFilters2();
                    Log.i(TAG, "onEvent: LOYALTY_UPDATE");
                    break;
                case "USER_CACHE":
                    Log.i(TAG, "FCM USER_CACHE getSloUserFromRest");
                    utils.getSloUserFromRest();
                    break;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Forwards to the Firebase handler and swallows any exception.
     */
    public void onMessageReceived(Context context, RemoteMessage remoteMessage) {
        try {
            TrmFirebaseHandler.onMessageReceived(context, remoteMessage);
        } catch (Exception ex) {
        }
    }

    /**
     * Skips the request when the token equals "old_fcm_token", which defaults to "empty" when none
     * is stored. The token is saved only on success, so a failed send is retried with the next
     * update.
     */
    public void sendFcmUpdateToServer(final String fcmToken) {
        LogHelper.logMessage("sendFcmUpdateToServer: ", fcmToken, TAG);
        try {
            String oldToken = Utils.getInstance().getPrefs().getString("old_fcm_token", "empty");
            if (oldToken.equals(fcmToken)) return;
            String berUrl = LibConst.getInstance().BASE_URL_CON
                    + "/updateDeviceFcm?apiKey=" + utils.getFeatureApiKey() + "&userToken=" + Utils.getInstance().getRandomUserId() + "&fcmToken=" + fcmToken;

            // the handler picks up the current looper when it is created
            if (Looper.myLooper() == null) {
                Log.i(TAG, "sendFcmUpdateToServer: LOOPER PREPARE!");
                Looper.prepare();
            } else {
                Log.i(TAG, "sendFcmUpdateToServer: LOOPER DON'T PREPARE!");
            }

            JsonHttpResponseHandler myResHandler = new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    Log.i(TAG, "SUCCESS: sendFcmUpdateToServer: ");
                    Utils.getInstance().getPrefs().edit().putString("old_fcm_token", fcmToken).apply();

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            };
            // With the pool thread flag, loopj runs the callbacks on the request thread rather
            // than posting them to the looper.
            myResHandler.setUsePoolThread(true);

            AsyncHttp.getSpecialJson(ctx, berUrl, null, myResHandler);
        } catch (Exception ex) {
            Log.e(TAG, "sendFcmUpdateToServer: ", ex);
        }

    }

    /**
     * Parses the array into the cached list, stores the raw text under "beacons" and rebuilds the
     * map. Any exception is logged, and the map may then keep its previous contents.
     */
    public void setBeacons(JSONArray result) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess getBeacons");
        try {
            String beaconStr = result.toString();
            beaconList = utils.getGson().fromJson(beaconStr, new TypeToken<List<Beacon>>() {
            }.getType());
            if (beaconStr != null) {
                Log.i(TAG, "BEACON RESULT1: " + beaconStr);
                utils.getPrefs().edit().putString("beacons", beaconStr).apply();
            }

            initMyBeaconMap(beaconList);
        } catch (Exception ex) {
            Log.e(TAG, "setBeacons: there was some problem", ex);
        }
    }

    /**
     * Null arrays are ignored before delegating to the String overload.
     */
    public void setCampaigns(JSONArray response) {
        if (response == null) return;
        setCampaigns(response.toString());
    }

    /**
     * Reads an object with optional "app" (object), "ext" (array) and "bannerPosition" (object). A
     * missing key sends a default: "{}" for app, and "[]" for ext and bannerPosition. A parse
     * error stops the remaining keys and is logged. Null or empty input changes nothing.
     */
    public void setConfigs(String str) {
        if (Utils.isNonEmpty(str)) {
            LogHelper.logMessage("setConfigs: ", str, TAG);
            try {
                JSONObject jsConfig = new JSONObject(str);
                utils.setTrmAppConfig(jsConfig.has("app") ?
                        jsConfig.getJSONObject("app").toString() : "{}");
                utils.setTrmExtSources(jsConfig.has("ext") ?
                        jsConfig.getJSONArray("ext").toString() : "[]");
                utils.setBannerPositions(jsConfig.has("bannerPosition") ?
                        jsConfig.getJSONObject("bannerPosition").toString() : "[]");
            } catch (Exception ex) {
                Log.e(TAG, "setConfigs: ", ex);
            }
        }
    }

    /**
     * Writes the id under "extidtype_" + idType, e.g. "extidtype_crm" for type crm, then asks
     * Utils to sync that key.
     */
    public void setExternalId(String idType, String externalId) {
        String oldExtId = utils.getPrefs().getString("extidtype_" + idType, null);
        utils.getPrefs().edit().putString("extidtype_" + idType, externalId).apply();
        utils.syncExternalId("extidtype_" + idType);
    }

    /**
     * Null removes both the temporary key "extseg_t_" + key and the persistent key "extseg_" +
     * key; any other value is written only to the persistent key. The in-memory parameter maps are
     * not touched here.
     */
    public void setExternalSegmentParameter(String key, String value) {
        if (utils == null) utils = Utils.getInstance();
        if (value == null) {
            utils.getPrefs().edit().remove("extseg_t_" + key).apply();
            utils.getPrefs().edit().remove("extseg_" + key).apply();
        } else {
            utils.getPrefs().edit().putString("extseg_" + key, value).apply();
        }
    }

    /**
     * Like the two-argument form, but it also keeps the in-memory maps in step. For key zone,
     * TEMPORARY writes "extseg_t_zone" and the temporary map, PERSISTENT writes "extseg_zone" and
     * the persistent map, and null clears all four.
     */
    public void setExternalSegmentParameter(String key, String value, PersistenceMode ppersistenceMode) {
        if (utils == null) utils = Utils.getInstance();
        if (value == null) {
            utils.getPrefs().edit().remove("extseg_t_" + key).apply();
            if (utils.getExternalSegmentParameter().getExternalTemporaryParameters().containsKey(key))
                utils.getExternalSegmentParameter().getExternalTemporaryParameters().remove(key);
            utils.getPrefs().edit().remove("extseg_" + key).apply();
            if (utils.getExternalSegmentParameter().getExternalPersistentParameters().containsKey(key))
                utils.getExternalSegmentParameter().getExternalPersistentParameters().remove(key);
        } else {
            if (ppersistenceMode.equals(PersistenceMode.TEMPORARY)){
                utils.getPrefs().edit().putString("extseg_t_" + key, value).apply();
                utils.getExternalSegmentParameter().getExternalTemporaryParameters().put(key,value);
            }
            else if (ppersistenceMode.equals(PersistenceMode.PERSISTENT)){
                utils.getPrefs().edit().putString("extseg_" + key, value).apply();
                utils.getExternalSegmentParameter().getExternalPersistentParameters().put(key,value);
            }
        }
    }

    /**
     * Passes the old state, the requested state and the state TrmFeature actually stored, so
     * follow-up work runs only on a real off-to-on change.
     */
    public Boolean setFeatureStatus(TrmFeature feature, boolean status) {
        boolean oldStatus = TrmFeature.Companion.isEnabled(ctx, feature);
        boolean newStatus = TrmFeature.Companion.setStatus(ctx, feature, status);
        handleFeatureStatusChange(ctx,oldStatus,status,newStatus,feature);
        return newStatus;
    }

    public void setTemporaryExternalSegmentParameter(TrmExtParams trmExtParams) {
        if (utils == null) utils = Utils.getInstance();
        utils.setTemporaryExternalSegmentParameter(trmExtParams);
    }

    public void setTicketingBridge(TrmTicketingBridge ticketingBridge) {
        if (utils == null) utils = Utils.getInstance();
        utils.setTicketingBridge(ticketingBridge);
    }

    /**
     * @deprecated
     */
    public void setTrackEventsEnabled(boolean trackEnabled, Context ctx) {
        if (utils == null) utils = Utils.getInstance().init(ctx);
        utils.setTrackEventsEnabled(trackEnabled);
    }

    public void setTrackingBridge(TrmTrackingBridge trackingBridge) {
        Utils.getInstance().setTrackingBridge(trackingBridge);
    }

    /**
     * Enabling triggers a content fetch throttled to once per five minutes; disabling fetches
     * nothing.
     */
    public void setTrmEnabled(boolean enable) {
        TrmFeature.Companion.setTrmEnabled(ctx, enable);
        if (enable) {
            checkContentUpdate();
        }
    }

    /**
     * Registers once for ACTION_LOCALE_CHANGED on the application context. Each broadcast
     * initialises the SDK if ctx is still null and then reloads the package in the new language.
     */
    public BroadcastReceiver setupLangReceiver() {
        if (mLangReceiver == null) {
            mLangReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (ctx == null) init(context);
                    reloadPackage(Trm.this);
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            ctx.getApplicationContext().registerReceiver(mLangReceiver, filter);
        }
        return mLangReceiver;
    }

    /**
     * The Activity overloads pass the activity as both context and activity; the Context overloads
     * pass null for the activity, so code 1 adds FLAG_ACTIVITY_NEW_TASK.
     */
    public void startFeature(FeatureConfig featureConfig, Activity activity){
        startFeatureInstance(featureConfig.getFeatureInstance(), activity, activity);
    }

    public void startFeatureInstance(FeatureInstance fi, Activity activity) {
        startFeatureInstance(fi, activity, activity);
    }

    public void startFeature(FeatureConfig featureConfig, Context context) {
        startFeatureInstance(featureConfig.getFeatureInstance(), context, null);
    }

    public void startFeatureInstance(FeatureInstance fi, Context context) {
        startFeatureInstance(fi, context, null);
    }

    /**
     * Opens the screen for the instance's feature code, using the activity when there is one and
     * the context otherwise. Unknown codes do nothing, and any exception is swallowed.
     */
    public void startFeatureInstance(FeatureInstance fi, Context context, Activity activity) {
        try {
            Context startContext = activity != null ? activity : context;
            int featureCode;
            if (fi != null) {
                featureCode = fi.getFeatureCode();
            } else {
                // no instance given: open the campaign inbox
                fi = new FeatureInstance();
                fi.setFeatureCode(1);
                fi.setFeaturePosition("0-1");
                featureCode = 1;
            }
            String featurePosition = fi.getFeaturePosition();
            // Resource flag that chooses the next-gen or standard screens for codes 22 and 23.
            boolean isNextGen = context.getResources().getBoolean(R.bool.setting_trm_next_gen);
            Log.i(TAG, "startFeatureInstance: " + fi.getFeatureCode());
            if (featureCode == 1) {
                // Grid or list layout for the campaign inbox, chosen by a LibConst setting.
                Class<?> activityClass = LibConst.SETTING_USE_CON_GRID ? CampaignsGridActivity.class : CampaignsActivity.class;
                Intent intent;
                if (activity != null) {
                    intent = new Intent(activity, activityClass);
                } else {
                    intent = new Intent(startContext, activityClass);
                    // Starting an activity from a non-activity context requires
                    // FLAG_ACTIVITY_NEW_TASK on Android.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("category_filter", 0);
                intent.putExtra("feature_position", featurePosition);
                intent.putExtra("category_filters", "");
                // The config strings built below have the form key==value joined by "|", and these
                // keys match them. Boolean.parseBoolean turns anything but "true", ignoring case,
                // into false, so missing keys read as false.
                intent.putExtra("filter_category", utils.getParameterFromConfig2(fi.getFeatureConfig(), "filterCategory"));
                intent.putExtra("show_map", Boolean.parseBoolean(utils.getParameterFromConfig2(fi.getFeatureConfig(), "showMap")));
                intent.putExtra("show_filter_sort", Boolean.parseBoolean(utils.getParameterFromConfig2(fi.getFeatureConfig(), "showFilterSort")));
                intent.putExtra("show_showcases", Boolean.parseBoolean(utils.getParameterFromConfig2(fi.getFeatureConfig(), "showShowcases")));
                intent.putExtra("show_nearby", Boolean.parseBoolean(utils.getParameterFromConfig2(fi.getFeatureConfig(), "showNearby")));
                intent.putExtra("activity_name", fi.getLabel());
                intent.putExtra("activity_is_root", Boolean.parseBoolean(utils.getParameterFromConfig2(fi.getFeatureConfig(), "activityIsRoot")));
                intent.putExtra("activity_package_name", utils.getParameterFromConfig2(fi.getFeatureConfig(), "activityPackageName"));
                if (fi.getFeatureExtra() != null) {
                    intent.putExtra("feature_extra", fi.getFeatureExtra());
                }
                if (activity != null) {
                    activity.startActivity(intent);
                    return;
                }
                startContext.startActivity(intent);
            } else if (featureCode == 18) {
                Intent intent = new Intent(startContext, RssActivity.class);
                intent.putExtra("rss_url", utils.getParameterFromConfig2(fi.getFeatureConfig(), "rssUrl"));
                intent.putExtra("feature_activity_name", fi.getLabel());
                intent.putExtra("activity_is_root", Boolean.parseBoolean(utils.getParameterFromConfig2(fi.getFeatureConfig(), "activityIsRoot")));
                intent.putExtra("activity_package_name", utils.getParameterFromConfig2(fi.getFeatureConfig(), "activityPackageName"));
                if (fi.getFeatureExtra() != null) {
                    intent.putExtra("feature_extra", fi.getFeatureExtra());
                }
                startContext.startActivity(intent);
            } else {
                switch (featureCode) {
                    case 20: {
                        // Loyalty campaigns open only while the LOYALTY feature is enabled;
                        // otherwise nothing happens.
                        if (!TrmFeature.Companion.isEnabled(startContext, TrmFeature.LOYALTY)) {
                            break;
                        }
                        Intent intent = new Intent(startContext, LoyaltyCampaignsActivity.class);
                        intent.putExtra("feature_activity_name", fi.getLabel());
                        if (fi.getFeatureExtra() != null) {
                            intent.putExtra("feature_extra", fi.getFeatureExtra());
                        }
                        startContext.startActivity(intent);
                        break;
                    }
                    case 21:
                        // Passes the activity argument directly, which is null on the Context
                        // overloads.
                        TrmTicketing.showScreen(activity, 4);
                        break;
                    case 22: {
                        Intent intent;
                        if (isNextGen) {
                            intent = new Intent(startContext, NextgenVouchersActivity.class);
                        } else {
                            intent = new Intent(startContext, LoyaltyVouchersActivity.class);
                        }
                        intent.putExtra("feature_activity_name", fi.getLabel());
                        if (fi.getFeatureExtra() != null) {
                            intent.putExtra("feature_extra", fi.getFeatureExtra());
                        }
                        startContext.startActivity(intent);
                        break;
                    }
                    case 23: {
                        Intent intent;
                        if (isNextGen) {
                            intent = new Intent(startContext, NextgenPoiActivity.class);
                        } else {
                            intent = new Intent(startContext, PoiActivity.class);
                        }
                        intent.putExtra("feature_activity_name", fi.getLabel());
                        if (fi.getFeatureExtra() != null) {
                            intent.putExtra("feature_extra", fi.getFeatureExtra());
                        }
                        startContext.startActivity(intent);
                        break;
                    }
                    case 24: {
                        Intent intent = new Intent(startContext, WelcomeTeaserActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("feature_activity_name", fi.getLabel());
                        if (fi.getFeatureExtra() != null) {
                            intent.putExtra("feature_extra", fi.getFeatureExtra());
                        }
                        startContext.startActivity(intent);
                        break;
                    }
                    case 25: {
                        Intent intent = new Intent(startContext, CateringActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("feature_activity_name", fi.getLabel());
                        // The trip values come from the "tripRef==…|tripLabel==…" string that
                        // AmenityConfig builds.
                        intent.putExtra("trip_ref", utils.getParameterFromConfig2(fi.getFeatureConfig(), "tripRef"));
                        intent.putExtra("trip_label", utils.getParameterFromConfig2(fi.getFeatureConfig(), "tripLabel"));
                        if (fi.getFeatureExtra() != null) {
                            intent.putExtra("feature_extra", fi.getFeatureExtra());
                        }
                        startContext.startActivity(intent);
                        break;
                    }
                    case 26: {
                        Intent intent = new Intent(startContext, TrmChatListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("feature_activity_name", fi.getLabel());
                        if (fi.getFeatureExtra() != null) {
                            intent.putExtra("feature_extra", fi.getFeatureExtra());
                        }
                        startContext.startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * onUpdated is called as soon as the requests are sent, not when their responses arrive, and
     * noUpdateNecessary is never called here.
     */
    @Deprecated
    public boolean syncData(ITrmDataSyncListener listener) {
        getBasicContent();
        listener.onUpdated();
        return true;
    }

    /**
     * Keeps the map on this instance and forwards it to Utils; exceptions are ignored.
     */
    public void updateTakeMeThereLocations(Map<String, String> takeMePlacesMap) {
        if (utils == null) utils = Utils.getInstance();
        try {
            this.takeMeThereMap = takeMePlacesMap;
            utils.updateTakeMeThereLocations(takeMePlacesMap);
        } catch (Exception e) {

        }
    }

    /**
     * Last map passed to updateTakeMeThereLocations.
     */
    Map<String, String> takeMeThereMap;

    /**
     * Acts only when the feature was off, the caller asked for on and TrmFeature reports on. For
     * example, POI going from false to true with a successful store fetches POIs, while a request
     * TrmFeature refuses does nothing.
     */
    private void handleFeatureStatusChange(final Context ctx, final boolean oldStatus, final boolean status,
                                           final boolean newStatus, final TrmFeature feature) {
        switch (feature) {
            case PUSH_NOTIFICATIONS:
                if (!oldStatus && status && newStatus) {
                    checkPendingToken(ctx);
                }
                break;
            case POI:
                if (!oldStatus && status && newStatus) {
                    poiManager.getAndSavePoisFromS3();
                }
                break;
            case LOYALTY:
                if (!oldStatus && status && newStatus) {
                    loyaltyManager.getAndSaveUnwantedVouchers();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Links the ticketing user's email to this SDK, either now or on later login and logout
     * events.
     */
    private void handleTicketInit() {
        // only when the app has ticketing
        if (!ctx.getResources().getBoolean(R.bool.setting_trm_has_ticketing)) return;

        // check user's login state
        try {
            // First call only probes that the ticketing library can be reached; if it throws, init
            // goes on without ticketing.
            TrmTicketing.isUserLoggedIn(ctx);
        } catch (Exception ex) {
            Log.w(TAG, "handleTicketInit: having trouble accessing Tickeos library", ex);
            return;
        }
        if (TrmTicketing.isUserLoggedIn(ctx)) {
            utils.registerEmail(TrmTicketing.getCurrentUser(ctx));

        } else {

            // The listener registers the current user on both login and logout, so the stored
            // email follows the ticketing session.
            TrmTicketing.addLoginEventListener(new TrmTicketingBridge.LoginEventListener() {
                @Override
                public void onUserLoggedIn() {
                    utils.registerEmail(TrmTicketing.getCurrentUser(ctx));
                }

                @Override
                public void onUserLoggedOut() {
                    utils.registerEmail(TrmTicketing.getCurrentUser(ctx));
                }
            });
        }

    }

    /**
     * With a null list it falls back to the stored beacons. The map is cleared first, so beacons
     * dropped by the server disappear; when two beacons derive the same key, the later one wins.
     */
    private void initMyBeaconMap(List<Beacon> blist) {
        if (blist == null) blist = getMyBeaconList();
        Log.i(TAG, "blist: " + (blist == null));
        beaconMap.clear();
        for (Beacon b : blist) {
            beaconMap.put(utils.getStringFromMyBeacon(b), b);
        }
    }

    /**
     * Filters test campaigns, stores the kept server campaigns under "campaigns", merges them into
     * the stored list and rebuilds the infotainment list from the merged campaigns. Null or empty
     * text changes nothing.
     */
    public void setCampaigns(String response) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess setCampaigns");
        if (response == null || response.isEmpty()) {
            return;
        }
        String myCampaigns = response.toString();

        List<Campaign> campaigns = null;
        List<Campaign> nonTestCampaigns = new ArrayList<>();
        if (myCampaigns != null) {
            campaigns = utils.getGson().fromJson(myCampaigns, new TypeToken<List<Campaign>>() {
            }.getType());

            // test campaigns are only kept in test apps
            boolean isTestApp = ctx.getResources().getBoolean(R.bool.setting_trm_is_test_app);
            for (Campaign campaign : campaigns) {
                // Keeps a campaign when its test flag is true and this is a test app, or when the
                // flag is false. A campaign with no flag is kept in neither case.
                if (campaign.getTestCampaign() != null && isTestApp && campaign.getTestCampaign() ||
                        campaign.getTestCampaign() != null && !campaign.getTestCampaign()) {
                    nonTestCampaigns.add(campaign);
                }
            }
            myCampaigns = utils.getGson().toJson(nonTestCampaigns);
            LogHelper.logMessage("CONTENT RESULT1: ",myCampaigns,TAG);
            // Preferences get only the filtered server campaigns, while Utils below gets the
            // merged list that also holds older stored campaigns.
            utils.getPrefs().edit().putString("campaigns", myCampaigns).apply();
        }
        List<Campaign> campaignList = utils.getStoredCampaigns();
        List<Campaign> backupList = new ArrayList<>();

        // replace the stored campaigns with the server results
        for (Campaign servCamp : nonTestCampaigns) {
            for (Campaign oldCamp : campaignList) {
                if (servCamp.getId() == oldCamp.getId()) {
                    backupList.add(oldCamp);
                }
            }
        }

        campaignList.removeAll(backupList);
        campaignList.addAll(nonTestCampaigns);
        List<Infotainment> infotainmentList = new ArrayList<>();
        utils.getStoredInfotainments();

        Campaign campaign;
        for (Iterator<Campaign> iter = campaignList.iterator(); iter.hasNext(); ) {
            campaign = iter.next();
            // Campaigns without content add nothing; the infotainment list always mirrors the
            // merged campaign list.
            if (campaign.getCampaignContent() != null && campaign.getCampaignContent().size() > 0) {

                for (Infotainment it : campaign.getCampaignContent()) {
                    infotainmentList.add(it);
                }
            }
        }
        utils.setCampaigns(campaignList);
        utils.setInfotainments(infotainmentList);
        Log.i(TAG, "getContent end");
    }

    /**
     * Callback for syncData.
     */
    public interface ITrmDataSyncListener {
        void noUpdateNecessary();

        void onUpdated();
    }

    /**
     * Build facts of the host app; the debug flag controls the REST error toasts in the failure
     * handlers.
     */
    public interface LibBuildConfig {
        String getApplicationId();

        String getBuildType();

        String getFLAVOR();

        boolean isDEBUG();

        int getVersionCode();

        String getVersionName();
    }

    /**
     * Implemented by the config classes below; startFeature unwraps it into the FeatureInstance to
     * dispatch.
     */
    public interface FeatureConfig {
        FeatureInstance getFeatureInstance();
    }

    /**
     * TEMPORARY values use the "extseg_t_" preference prefix, PERSISTENT values "extseg_".
     */
    public enum PersistenceMode{
        TEMPORARY,
        PERSISTENT
    }

    /**
     * Builds a feature instance from the setters. The same instance is reused and overwritten on
     * each call.
     */
    public class LoyaltyConfig implements FeatureConfig {
        String position = "0-8";
        String activityLabel = "Loyalty";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        String loyaltyExtra = null;
        FeatureInstance fi = new FeatureInstance();

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public void setActivityIsRoot(boolean activityIsRoot) {
            this.activityIsRoot = activityIsRoot;
        }

        public void setActivityPackageName(String activityPackageName) {
            this.activityPackageName = activityPackageName;
        }

        public void setLoyaltyExtra(String loyaltyExtra) {
            this.loyaltyExtra = loyaltyExtra;
        }

        @Override
        public FeatureInstance getFeatureInstance() {
            // Code 20 opens the loyalty campaigns; LoyaltyHelper sets 22 or 24 for its screens.
            fi.setFeatureCode(20);
            fi.setFeaturePosition(position);
            fi.setFeatureExtra(loyaltyExtra);
            fi.setLabel(activityLabel);
            fi.setFeatureConfig("");
            return fi;
        }
    }

    /**
     * Reuses one FeatureInstance and leaves its feature code as the instance already holds it.
     */
    public class AmenityConfig implements FeatureConfig {
        String position = "0-9";
        String activityLabel = "Amenity";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        String amenityExtra = null;
        String tripRef = null;
        String tripLabel = null;
        FeatureInstance fi = new FeatureInstance();

        public String getTripLabel() {
            return tripLabel;
        }

        public void setTripLabel(String tripLabel) {
            this.tripLabel = tripLabel;
        }

        public String getTripRef() {
            return tripRef;
        }

        public void setTripRef(String tripRef) {
            this.tripRef = tripRef;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public void setActivityIsRoot(boolean activityIsRoot) {
            this.activityIsRoot = activityIsRoot;
        }

        public void setActivityPackageName(String activityPackageName) {
            this.activityPackageName = activityPackageName;
        }

        public void setAmenityExtra(String amenityExtra) {
            this.amenityExtra = amenityExtra;
        }

        @Override
        public FeatureInstance getFeatureInstance() {
            fi.setFeaturePosition(position);
            fi.setFeatureExtra(amenityExtra);
            fi.setLabel(activityLabel);
            // With tripRef R1 and tripLabel Lunch this gives "tripRef==R1|tripLabel==Lunch"; unset
            // values appear as the text "null".
            String fc = "tripRef==" + tripRef + "|tripLabel==" + tripLabel;
            fi.setFeatureConfig(fc);
            return fi;
        }
    }

    /**
     * Builds a new code-18 instance on each call, so earlier results are not changed.
     */
    public class RssConfig implements FeatureConfig {
        String position = "0-1";
        String activityLabel = "Rss";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        String rssUrl = "";

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public void setActivityIsRoot(boolean activityIsRoot) {
            this.activityIsRoot = activityIsRoot;
        }

        public void setActivityPackageName(String activityPackageName) {
            this.activityPackageName = activityPackageName;
        }

        public void setRssUrl(String rssUrl) {
            this.rssUrl = rssUrl;
        }

        @Override
        public FeatureInstance getFeatureInstance() {
            FeatureInstance fi = new FeatureInstance();
            fi.setFeatureCode(18);
            fi.setFeaturePosition(position);
            fi.setLabel(activityLabel);
            // With rssUrl U and package p this gives
            // "rssUrl==U|activityIsRoot==false|activityPackageName==p".
            String fc = "rssUrl==" + rssUrl + "|activityIsRoot==" + activityIsRoot + "|" + "activityPackageName==" + activityPackageName;
            fi.setFeatureConfig(fc);
            return fi;
        }
    }

    /**
     * Code 21 makes startFeatureInstance open the ticketing screen, with an empty feature config.
     */
    public class TicketingConfig implements FeatureConfig {
        String position = "0-9";
        String activityLabel = "Ticketing";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public void setActivityIsRoot(boolean activityIsRoot) {
            this.activityIsRoot = activityIsRoot;
        }

        public void setActivityPackageName(String activityPackageName) {
            this.activityPackageName = activityPackageName;
        }

        @Override
        public FeatureInstance getFeatureInstance() {
            FeatureInstance fi = new FeatureInstance();
            fi.setFeatureCode(21);
            fi.setFeaturePosition(position);
            fi.setLabel(activityLabel);
            fi.setFeatureConfig("");
            return fi;
        }
    }

    /**
     * Reuses one FeatureInstance unless setFi swaps it; getFeatureInstance then overwrites the
     * position, extra, label and config of whatever instance is set.
     */
    public class CateringConfig implements FeatureConfig {
        String position = "0-1";
        String activityLabel = "Catering";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        String cateringExtra = null;
        TrmCateringLine currentLine;
        FeatureInstance fi = new FeatureInstance();
        Map<String, String> takeMeThereMap;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getActivityLabel() {
            return activityLabel;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public boolean isActivityIsRoot() {
            return activityIsRoot;
        }

        public void setActivityIsRoot(boolean activityIsRoot) {
            this.activityIsRoot = activityIsRoot;
        }

        public String getActivityPackageName() {
            return activityPackageName;
        }

        public void setActivityPackageName(String activityPackageName) {
            this.activityPackageName = activityPackageName;
        }

        public String getCateringExtra() {
            return cateringExtra;
        }

        public void setCateringExtra(String cateringExtra) {
            this.cateringExtra = cateringExtra;
        }

        public FeatureInstance getFi() {
            return fi;
        }

        public void setFi(FeatureInstance fi) {
            this.fi = fi;
        }

        public Map<String, String> getTmm() {
            return takeMeThereMap;
        }

        public void setTmm(Map<String, String> takeMeThereMap) {
            this.takeMeThereMap = takeMeThereMap;
        }

        public TrmCateringLine getCurrentLine() {
            return currentLine;
        }

        public void setCurrentLine(TrmCateringLine currentLine) {
            this.currentLine = currentLine;
        }

        @Override
        public FeatureInstance getFeatureInstance() {
            fi.setFeaturePosition(position);
            fi.setFeatureExtra(cateringExtra);
            fi.setLabel(activityLabel);
            // With the defaults and package p this gives
            // "activityIsRoot==false|activityPackageName==p".
            String fc = "activityIsRoot==" + activityIsRoot + "|" + "activityPackageName==" + activityPackageName;
            fi.setFeatureConfig(fc);
            return fi;
        }
    }


    /**
     * Reuses one FeatureInstance per config object; getFeatureInstance overwrites its fields but
     * leaves its feature code as the instance already holds it.
     */
    public class InboxConfig implements FeatureConfig {
        int filterCategory = 1;
        boolean showMap = false;
        boolean showFilterSort = false;
        boolean showShowcases = false;
        boolean showNearby = false;
        String position = "0-1";
        String activityLabel = "Information";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        String inboxExtra = null;
        FeatureInstance fi = new FeatureInstance();
        Map<String, String> takeMeThereMap;

        public void setFilterCategory(int filterCategory) {
            this.filterCategory = filterCategory;
        }

        public void setShowMap(boolean showMap) {
            this.showMap = showMap;
        }

        public void setShowFilterSort(boolean showFilterSort) {
            this.showFilterSort = showFilterSort;
        }

        public void setShowShowcases(boolean showShowcases) {
            this.showShowcases = showShowcases;
        }

        public void setShowNearby(boolean showNearby) {
            this.showNearby = showNearby;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public void setActivityIsRoot(boolean activityIsRoot) {
            this.activityIsRoot = activityIsRoot;
        }

        public void setActivityPackageName(String activityPackageName) {
            this.activityPackageName = activityPackageName;
        }

        public void setInboxExtra(String inboxExtra) {
            this.inboxExtra = inboxExtra;
        }

        public void updateTakeMeThereLocations(Map<String, String> takeMePlacesMap) {
            this.takeMeThereMap = takeMePlacesMap;
            // Uses the enclosing Trm's utils, so init must have run first.
            utils.updateTakeMeThereLocations(takeMePlacesMap);
        }

        @Override
        public FeatureInstance getFeatureInstance() {
            fi.setFeaturePosition(position);
            fi.setLabel(activityLabel);
            fi.setFeatureExtra(inboxExtra);
            // With the defaults and package p this gives
            // "showMap==false|filterCategory==1|showFilterSort==false|showShowcases==false|showNearby==false|activityIsRoot==false|activityPackageName==p",
            // which code 1 reads back key by key.
            String fc = "showMap==" + showMap + "|" + "filterCategory==" + filterCategory + "|" + "showFilterSort==" + showFilterSort + "|" + "showShowcases==" + showShowcases + "|" + "showNearby==" + showNearby + "|" + "activityIsRoot==" + activityIsRoot + "|" + "activityPackageName==" + activityPackageName;
            fi.setFeatureConfig(fc);
            return fi;
        }
    }

    /**
     * Plain holder whose public fields are returned unchanged by the getters; DEBUG starts as
     * true.
     */
    public static class MyLibBuildConfig implements LibBuildConfig {
        public boolean DEBUG = true;
        public String APPLICATION_ID = "";
        public String BUILD_TYPE = "";
        public String FLAVOR = "";
        public int VERSION_CODE = 1;
        public String VERSION_NAME = "1.0";

        @Override
        public String getApplicationId() {
            return APPLICATION_ID;
        }

        @Override
        public String getBuildType() {
            return BUILD_TYPE;
        }

        @Override
        public String getFLAVOR() {
            return FLAVOR;
        }

        @Override
        public boolean isDEBUG() {
            return DEBUG;
        }

        @Override
        public int getVersionCode() {
            return VERSION_CODE;
        }

        @Override
        public String getVersionName() {
            return VERSION_NAME;
        }
    }

    /**
     * These setters write this class's own fields, and those are the values getFeatureInstance
     * reads to build a new code-1 instance on each call.
     */
    @Deprecated
    public class CampaignConfig extends InboxConfig implements FeatureConfig  {
        int filterCategory = 1;
        boolean showMap = false;
        boolean showFilterSort = false;
        boolean showShowcases = false;
        boolean showNearby = false;
        String position = "0-1";
        String activityLabel = "Information";
        boolean activityIsRoot = false;
        String activityPackageName = "de.talnolor.main";
        String campaignExtra = null;
        Map<String,String> takeMeThereMap;

        public void setFilterCategory(int filterCategory) {
            this.filterCategory = filterCategory;
        }

        public void setShowMap(boolean showMap) {
            this.showMap = showMap;
        }

        public void setShowFilterSort(boolean showFilterSort) {
            this.showFilterSort = showFilterSort;
        }

        public void setShowShowcases(boolean showShowcases) {
            this.showShowcases = showShowcases;
        }

        public void setShowNearby(boolean showNearby) {
            this.showNearby = showNearby;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public void setActivityIsRoot(boolean activityIsRoot) {
            this.activityIsRoot = activityIsRoot;
        }

        public void setActivityPackageName(String activityPackageName) {
            this.activityPackageName = activityPackageName;
        }

        public void setCampaignExtra(String campaignExtra) {
            this.campaignExtra = campaignExtra;
        }

        public void updateTakeMeThereLocations(Map<String,String> takeMePlacesMap){
            this.takeMeThereMap = takeMePlacesMap;
            // Like InboxConfig, this uses the enclosing Trm's utils and so needs init to have run.
            utils.updateTakeMeThereLocations(takeMePlacesMap);
        }

        @Override
        public FeatureInstance getFeatureInstance(){
            FeatureInstance fi = new FeatureInstance();
            fi.setFeatureCode(1);
            fi.setFeaturePosition(position);
            fi.setLabel(activityLabel);
            fi.setFeatureExtra(campaignExtra);
            String fc = "showMap=="+showMap+"|"+
                    "filterCategory=="+filterCategory+"|"+
                    "showFilterSort=="+showFilterSort+"|"+
                    "showShowcases=="+showShowcases+"|"+
                    "showNearby=="+showNearby+"|"+
                    "activityIsRoot=="+activityIsRoot+"|"+
                    "activityPackageName=="+activityPackageName;
            fi.setFeatureConfig(fc);

            return fi;
        }
    }
}
