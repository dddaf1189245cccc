/*
 * Fetches service banners from external sources, turns them into Banner objects, and caches them
 * both in memory and in SharedPreferences. requestExternalProviders registers each accepted source
 * and runs one async task per source. Each task calls the HIM POST endpoint or the announcements
 * GET endpoint and blocks until the HTTP callback answers. The resulting lists are merged, stored
 * by the synchronized setters, and counted by updateConActivity, which in turn posts an EventBus
 * event. getCmsBanners and getHimBanners return what is cached and start a new request once the
 * one-minute expiry written by the create methods has passed.
 */
package com.siemens.sdk.flow.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.TrmExtSource;
import com.siemens.sdk.flow.utils.AsyncHttp;
import com.siemens.sdk.flow.utils.Utils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import org.greenrobot.eventbus.EventBus;
import talnolor.FutureListJoiner;

import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagesProvider {
    private static final String CMS_BANNERS = "cmsBanners";
    private static final int CMS_CACHE_DURATION = 60000;
    private static final String HIM_BANNERS = "himBanners";
    private static final int HIM_CACHE_DURATION = 60000;
    private static final String TAG = "MessagesProvider";
    @SuppressLint({"StaticFieldLeak"})
    private static MessagesProvider instance;
    private final Context context;
    private final SharedPreferences sharedPreferences;
    /**
     * Countdown for updateConActivity: it starts at 99, the update event goes out on the call that
     * finds it below 1, and it then resets to 99.
     */
    private int conUpdate = 99;
    private final Gson gson = new Gson();
    /**
     * Sources registered by requestExternalProviders, kept unique by id; the getters request these
     * again when their cache has expired.
     */
    private List<TrmExtSource> himSources = new ArrayList();
    private List<TrmExtSource> cmsSources = new ArrayList();
    /**
     * In-memory banner lists: the setters replace them wholesale, and the getters refill them from
     * SharedPreferences when they are null or empty.
     */
    private List<Banner> cmsBanners = new ArrayList();
    private List<Banner> himBanners = new ArrayList();

    public MessagesProvider(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE; every banner list and expiry timestamp is kept in these
        // preferences.
        this.sharedPreferences = context.getSharedPreferences("MyFlowPrefs", 0);
    }

    /**
     * Runs once the combined CMS futures have completed. It maps each future through
     * FutureListJoiner, flattens the resulting lists into one, stores it with setCmsBanners, and
     * then counts the update in updateConActivity.
     */
    public static void applyCmsBanners(MessagesProvider messagesProvider, ArrayList arrayList) {
        messagesProvider.setCmsBanners((List) arrayList.stream().map(new FutureListJoiner()).flatMap(list -> ((List) list).stream()).collect(Collectors.toList()));
        messagesProvider.updateConActivity();
    }

    /**
     * Builds banners only when the source type is "CMS_RMV", one per array element: the title
     * prefixed with "CMS_RMV: ", the teaser as description, uid as id, and url as click parameter.
     * Any other type yields an empty list. A null or empty array returns at once, without touching
     * the cache expiry.
     */
    private List<Banner> createCmsBanners(String str, JSONArray jSONArray) {
        Banner banner;
        String optString;
        int id;
        ArrayList arrayList = new ArrayList();
        if (jSONArray != null && jSONArray.length() >= 1) {
            // getClass() makes a null source type throw NullPointerException here, before any
            // banner is built.
            str.getClass();
            if (str.equals("CMS_RMV")) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    banner = new Banner();
                    banner.setName("CMS_RMV: " + optJSONObject.optString("title"));
                    banner.setDescription(optJSONObject.optString("teaser"));
                    banner.setBannerType(6);
                    banner.setClickType(6);
                    id = optJSONObject.optInt("uid");
                    optString = optJSONObject.optString("url");
                    banner.setId(id);
                    banner.setClickParams(optString);
                    arrayList.add(banner);
                }
            }
            // The expiry is set to one minute after now; getCmsBanners starts a refresh once this
            // instant lies in the past.
            this.sharedPreferences.edit().putLong("cmsCacheTimestamp", new Date().getTime() + 60000).apply();
            Log.i(TAG, "createCmsBanners: type " + str + " - " + arrayList.size() + " banners found.");
        }
        return arrayList;
    }

    /**
     * Accepts svcResL only when its first entry is a HimSearch. It then gathers the msgL messages
     * of every HimSearch entry that reports err OK. It keeps the active messages whose hid yields
     * a number and whose validity window contains the current time.
     */
    private List<Banner> createHimBanners(JSONArray jSONArray) {
        ArrayList arrayList = new ArrayList();
        if (jSONArray != null && jSONArray.length() >= 1 && jSONArray.optJSONObject(0).optString("meth", "").equals("HimSearch")) {
            JSONArray jSONArray2 = new JSONArray();
            try {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    // A missing err counts as "NOK", so only entries that report OK explicitly
                    // contribute messages.
                    if (optJSONObject != null && optJSONObject.optString("meth", "").equals("HimSearch") && optJSONObject.optString("err", "NOK").equals("OK") && optJSONObject.optJSONObject("res") != null && optJSONObject.optJSONObject("res").optJSONArray("msgL") != null) {
                        JSONArray optJSONArray = optJSONObject.optJSONObject("res").optJSONArray("msgL");
                        for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                            jSONArray2.put(optJSONArray.optJSONObject(i2));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // One reference time is taken for the whole batch, so every message is judged against
            // the same instant.
            Date date = new Date();
            for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                JSONObject optJSONObject2 = jSONArray2.optJSONObject(i3);
                // Messages without act, or with act set to false, produce no banner.
                if (optJSONObject2.optBoolean("act", false)) {
                    Banner banner = new Banner();
                    banner.setName("HIM: " + optJSONObject2.optString("head"));
                    banner.setDescription(optJSONObject2.optString("text"));
                    banner.setBannerType(5);
                    banner.setClickType(6);
                    // The id comes from the hid with its prefix replaced by "0", so
                    // "HIM_FREETEXT_42" becomes 42; an hid that is not then numeric skips the
                    // message.
                    try {
                        banner.setId(Integer.parseInt(optJSONObject2.optString("hid").replace("HIM_FREETEXT_", "0")));
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    Date dateFromHim = getDateFromHim(optJSONObject2, "from");
                    Date dateFromHim2 = getDateFromHim(optJSONObject2, "till");
                    // Strictly inside the window, so a message is left out at its exact start or
                    // end instant. A date that failed to parse is null, and the message is then
                    // left out.
                    if (dateFromHim != null && dateFromHim2 != null && date.after(dateFromHim) && date.before(dateFromHim2)) {
                        arrayList.add(banner);
                    }
                }
            }
            Log.i(TAG, "setHimBanners: " + arrayList.size() + " banners found.");
            // The HIM expiry is likewise one minute ahead, and is written only when the first
            // entry was a HimSearch.
            this.sharedPreferences.edit().putLong("himCacheTimestamp", new Date().getTime() + 60000).apply();
        }
        return arrayList;
    }

    /**
     * Creates the instance on the first call; later calls return that same instance and ignore
     * their context argument.
     */
    public static synchronized MessagesProvider getInstance(Context context) {
        MessagesProvider messagesProvider;
        synchronized (MessagesProvider.class) {
            if (instance == null) {
                synchronized (MessagesProvider.class) {
                    instance = new MessagesProvider(context.getApplicationContext());
                }
            }
            messagesProvider = instance;
        }
        return messagesProvider;
    }

    @SuppressLint({"SimpleDateFormat"})
    private Date getDateFromHim(JSONObject jSONObject, String str) {
        Date parse;
        Date date = null;
        try {
            if (str.equals("from")) {
                parse = new SimpleDateFormat("yyyyMMddHHmmss").parse(jSONObject.optString("sDate") + jSONObject.optString("sTime"));
            } else {
                parse = null;
            }
            if (!str.equals("till")) {
                return parse;
            }
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(jSONObject.optString("eDate") + jSONObject.optString("eTime"));
        } catch (Exception unused) {
            return date;
        }
    }

    /**
     * POSTs the source's request body, encoded as UTF-8, to its URL. A JSON object reply is turned
     * into banners through svcResL and handed to the callback as a JSON string. Every failure path
     * calls onFail(null), so a waiting caller is always released.
     */
    private void getHimMessageFromRest(TrmExtSource trmExtSource, Utils.TrmCallback trmCallback) {
        if (trmExtSource.getStatus().intValue() > 2 && trmCallback != null) {
            trmCallback.onCallback(null);
        }
        Log.i(TAG, "getHimMessageFromRest: " + trmExtSource.getUrl());
        try {
            AsyncHttp.postSpecialJson(this.context, trmExtSource.getUrl(), new StringEntity(trmExtSource.getRequestBody(), "UTF-8"), new JsonHttpResponseHandler() {
                @Override // com.loopj.android.http.JsonHttpResponseHandler
                public void onSuccess(int i, Header[] headerArr, JSONObject jSONObject) {
                    List createHimBanners = new ArrayList();
                    Log.i(MessagesProvider.TAG, "getHimMessageFromRest.onSuccess: " + trmExtSource.getUrl() + "\n" + jSONObject.toString());
                    // A reply without svcResL throws JSONException and leaves the list empty, so
                    // the callback still receives "[]".
                    try {
                        createHimBanners = MessagesProvider.this.createHimBanners(jSONObject.getJSONArray("svcResL"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i(MessagesProvider.TAG, "requestHimMessages.onSuccess");
                    Utils.TrmCallback trmCallback2 = trmCallback;
                    if (trmCallback2 != null) {
                        trmCallback2.onCallback(MessagesProvider.this.gson.toJson(createHimBanners));
                    }
                }

                @Override // com.loopj.android.http.JsonHttpResponseHandler
                public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
                    Log.e(MessagesProvider.TAG, "requestHimMessages.onFailure: " + th.getMessage());
                    Utils.TrmCallback trmCallback2 = trmCallback;
                    if (trmCallback2 != null) {
                        trmCallback2.onFail(null);
                    }
                }

                @Override // com.loopj.android.http.JsonHttpResponseHandler
                public void onFailure(int i, Header[] headerArr, Throwable th, JSONArray jSONArray) {
                    super.onFailure(i, headerArr, th, jSONArray);
                    Log.e(MessagesProvider.TAG, "requestHimMessages.onFailure: " + th.getMessage());
                    Utils.TrmCallback trmCallback2 = trmCallback;
                    if (trmCallback2 != null) {
                        trmCallback2.onFail(null);
                    }
                }

                @Override // com.loopj.android.http.JsonHttpResponseHandler
                public void onFailure(int i, Header[] headerArr, Throwable th, JSONObject jSONObject) {
                    super.onFailure(i, headerArr, th, jSONObject);
                    Log.e(MessagesProvider.TAG, "requestHimMessages.onFailure: " + th.getMessage());
                    Utils.TrmCallback trmCallback2 = trmCallback;
                    if (trmCallback2 != null) {
                        trmCallback2.onFail(null);
                    }
                }
            });
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
            if (trmCallback != null) {
                trmCallback.onFail(null);
            }
        }
    }

    /**
     * GETs the announcements path appended to the source URL and sends the Authorization value
     * read from the source's header params JSON. A JSON array reply becomes CMS banners for the
     * source type and is delivered as a JSON string.
     */
    private void getRmvMessageFromRest(TrmExtSource trmExtSource, Utils.TrmCallback trmCallback) {
        if (trmExtSource.getStatus().intValue() > 2 && trmCallback != null) {
            trmCallback.onCallback(null);
        }
        Log.i(TAG, "getRmvMessageFromRest: " + trmExtSource.getUrl());
        try {
            AsyncHttp.getSpecialJson(this.context, trmExtSource.getUrl() + "/announcements/v1/announcements", null, new JsonHttpResponseHandler() {
                @Override // com.loopj.android.http.JsonHttpResponseHandler
                public void onSuccess(int i, Header[] headerArr, JSONArray jSONArray) {
                    Log.i(MessagesProvider.TAG, "getRmvMessageFromRest.onSuccess: " + trmExtSource.getUrl() + "\n" + jSONArray.toString());
                    // The source type decides the banner format; only "CMS_RMV" produces banners
                    // in createCmsBanners.
                    List createCmsBanners = MessagesProvider.this.createCmsBanners(trmExtSource.getSourceType(), jSONArray);
                    Utils.TrmCallback trmCallback2 = trmCallback;
                    if (trmCallback2 != null) {
                        trmCallback2.onCallback(MessagesProvider.this.gson.toJson(createCmsBanners));
                    }
                }

                @Override // com.loopj.android.http.JsonHttpResponseHandler
                public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
                    Log.e(MessagesProvider.TAG, "getRmvMessageFromRest.onFailure: " + th.getMessage());
                    Utils.TrmCallback trmCallback2 = trmCallback;
                    if (trmCallback2 != null) {
                        trmCallback2.onFail(null);
                    }
                }

                @Override // com.loopj.android.http.JsonHttpResponseHandler
                public void onFailure(int i, Header[] headerArr, Throwable th, JSONArray jSONArray) {
                    super.onFailure(i, headerArr, th, jSONArray);
                    Log.e(MessagesProvider.TAG, "getRmvMessageFromRest.onFailure: " + th.getMessage());
                    Utils.TrmCallback trmCallback2 = trmCallback;
                    if (trmCallback2 != null) {
                        trmCallback2.onFail(null);
                    }
                }

                @Override // com.loopj.android.http.JsonHttpResponseHandler
                public void onFailure(int i, Header[] headerArr, Throwable th, JSONObject jSONObject) {
                    super.onFailure(i, headerArr, th, jSONObject);
                    Log.e(MessagesProvider.TAG, "getRmvMessageFromRest.onFailure: " + th.getMessage());
                    Utils.TrmCallback trmCallback2 = trmCallback;
                    if (trmCallback2 != null) {
                        trmCallback2.onFail(null);
                    }
                }
            }, new JSONObject(trmExtSource.getHeaderParams()).getString("Authorization"));
        } catch (JSONException e) {
            e.printStackTrace();
            if (trmCallback != null) {
                trmCallback.onFail(null);
            }
        }
    }

    /**
     * Replaces the in-memory list and persists it as JSON, so getCmsBanners can reload it whenever
     * the in-memory list is empty. It is synchronized because completion callbacks of the async
     * tasks call it. list.size() makes a null list throw before anything is replaced.
     */
    private synchronized void setCmsBanners(List<Banner> list) {
        list.size();
        this.cmsBanners = list;
        this.sharedPreferences.edit().putString(CMS_BANNERS, this.gson.toJson(list)).apply();
    }

    /**
     * HIM counterpart of setCmsBanners, persisted under the himBanners key.
     */
    private synchronized void setHimBanners(List<Banner> list) {
        list.size();
        this.himBanners = list;
        this.sharedPreferences.edit().putString(HIM_BANNERS, this.gson.toJson(list)).apply();
    }

    /**
     * Returns the cached CMS banners and starts a refresh when the expiry has passed; that
     * refresh's result only arrives later, through setCmsBanners. The stored expiry defaults to 0,
     * so the first call always starts a refresh.
     */
    public List<Banner> getCmsBanners() {
        // With no registered sources the persisted copy is dropped. apply updates the in-memory
        // preferences at once, so the fallback below then reads "[]".
        if (this.cmsSources.isEmpty()) {
            this.sharedPreferences.edit().remove(CMS_BANNERS).apply();
        }
        if (new Date(this.sharedPreferences.getLong("cmsCacheTimestamp", 0L)).before(new Date())) {
            requestExternalProviders(this.cmsSources);
        }
        List<Banner> list = this.cmsBanners;
        // Falls back to the persisted JSON only when the in-memory list is null or empty; a
        // non-empty list is returned as it is.
        if (list == null || list.size() < 1) {
            this.cmsBanners = (List) this.gson.fromJson(this.sharedPreferences.getString(CMS_BANNERS, "[]"), new TypeToken<List<Banner>>() {
            }.getType());
        }
        return this.cmsBanners;
    }

    /**
     * Same flow as getCmsBanners, but for HIM sources, with their own preference key and expiry
     * timestamp.
     */
    public List<Banner> getHimBanners() {
        if (this.himSources.isEmpty()) {
            this.sharedPreferences.edit().remove(HIM_BANNERS).apply();
        }
        if (new Date(this.sharedPreferences.getLong("himCacheTimestamp", 0L)).before(new Date())) {
            requestExternalProviders(this.himSources);
        }
        List<Banner> list = this.himBanners;
        if (list == null || list.size() < 1) {
            this.himBanners = (List) this.gson.fromJson(this.sharedPreferences.getString(HIM_BANNERS, "[]"), new TypeToken<List<Banner>>() {
            }.getType());
        }
        return this.himBanners;
    }

    /**
     * Starts an asynchronous fetch for each source whose status is 2 or lower. CMS_RMV sources go
     * to the RMV announcements endpoint and HIM_MGATE sources to the HIM endpoint; any other type
     * starts nothing. Each fetched source is also added to its registry list unless one with the
     * same id is already there, which lets the getters refresh it later.
     */
    public void requestExternalProviders(List<TrmExtSource> list) {
        // A null source list throws NullPointerException here.
        list.size();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (TrmExtSource trmExtSource : list) {
            if (trmExtSource.getStatus().intValue() <= 2) {
                String sourceType = trmExtSource.getSourceType();
                // A null source type throws NullPointerException here rather than being skipped.
                sourceType.getClass();
                if (!sourceType.equals("CMS_RMV")) {
                    if (sourceType.equals("HIM_MGATE")) {
                        // Objects.equals also treats two null ids as equal, so a source with a
                        // null id is added at most once.
                        if (this.himSources.stream().noneMatch(source -> Objects.equals(source.getId(), trmExtSource.getId()))) {
                            this.himSources.add(trmExtSource);
                        }
                        // Runs on the common ForkJoinPool and blocks that thread on a private
                        // future until getHimMessageFromRest reports back. A failed request or an
                        // interrupted wait yields an empty list, so a failure counts as zero
                        // banners rather than failing the task.
                        arrayList.add(CompletableFuture.supplyAsync(new Supplier() {
                            @Override // java.util.function.Supplier
                            public List<Banner> get() {
                                // Prepares a Looper on the pool thread, which the HTTP client's
                                // callbacks need; a reused thread keeps the Looper it already has.
                                if (Looper.myLooper() == null) {
                                    Looper.prepare();
                                }
                                final CompletableFuture completableFuture = new CompletableFuture();
                                MessagesProvider.this.getHimMessageFromRest(trmExtSource, new Utils.TrmCallback() {
                                    @Override // com.siemens.sdk.flow.utils.Utils.TrmCallback
                                    public void onCallback(String str) {
                                        completableFuture.complete(str);
                                    }

                                    @Override // com.siemens.sdk.flow.utils.Utils.TrmCallback
                                    public void onFail(String str) {
                                        completableFuture.complete(null);
                                    }
                                });
                                String str = null;
                                try {
                                    // Waits until one of the two callbacks completes the future.
                                    str = (String) completableFuture.get();
                                } catch (InterruptedException | ExecutionException e) {
                                    e.printStackTrace();
                                }
                                return str != null ? (List) MessagesProvider.this.gson.fromJson(str, new TypeToken<List<Banner>>() {
                                }.getType()) : new ArrayList();
                            }
                        }));
                    }
                } else {
                    if (this.cmsSources.stream().noneMatch(source -> Objects.equals(source.getId(), trmExtSource.getId()))) {
                        this.cmsSources.add(trmExtSource);
                    }
                    // Same blocking pattern as the HIM task, for the RMV announcements endpoint,
                    // collected into the CMS future list.
                    arrayList2.add(CompletableFuture.supplyAsync(new Supplier() {
                        @Override // java.util.function.Supplier
                        public List<Banner> get() {
                            if (Looper.myLooper() == null) {
                                Looper.prepare();
                            }
                            final CompletableFuture completableFuture = new CompletableFuture();
                            MessagesProvider.this.getRmvMessageFromRest(trmExtSource, new Utils.TrmCallback() {
                                @Override // com.siemens.sdk.flow.utils.Utils.TrmCallback
                                public void onCallback(String str) {
                                    completableFuture.complete(str);
                                }

                                @Override // com.siemens.sdk.flow.utils.Utils.TrmCallback
                                public void onFail(String str) {
                                    completableFuture.complete(null);
                                }
                            });
                            String str = null;
                            try {
                                str = (String) completableFuture.get();
                            } catch (InterruptedException | ExecutionException e) {
                                e.printStackTrace();
                            }
                            return str != null ? (List) MessagesProvider.this.gson.fromJson(str, new TypeToken<List<Banner>>() {
                            }.getType()) : new ArrayList();
                        }
                    }));
                }
                // Combines the futures gathered so far; each combined future completes once every
                // task listed at this point has returned.
                CompletableFuture allOf = CompletableFuture.allOf((CompletableFuture[]) arrayList.toArray(new CompletableFuture[0]));
                CompletableFuture allOf2 = CompletableFuture.allOf((CompletableFuture[]) arrayList2.toArray(new CompletableFuture[0]));
                // When the HIM futures finish, their banner lists are flattened into one list and
                // stored with setHimBanners, and updateConActivity then counts the update. With no
                // HIM futures the stored banners stay untouched.
                allOf.thenRun(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        if (arrayList.isEmpty()) {
                            return;
                        }
                        MessagesProvider.this.setHimBanners((List) arrayList.stream().map(new FutureListJoiner()).flatMap(list -> ((List) list).stream()).collect(Collectors.toList()));
                        MessagesProvider.this.updateConActivity();
                    }
                });
                // The CMS counterpart of the HIM thenRun above.
                if (!arrayList2.isEmpty()) {
                    allOf2.thenRun(() -> applyCmsBanners(MessagesProvider.this, arrayList2));
                }
                allOf.thenRunAsync(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        try {
                            allOf.get();
                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                });
                allOf2.thenRunAsync(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        try {
                            allOf2.get();
                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Counts calls down from 99 and posts the updateConList MessageEvent only on the call that
     * finds the counter below 1, then resets it to 99. For example, calls 1 to 99 lower it from 99
     * to 0, and the 100th call posts the event.
     */
    public synchronized void updateConActivity() {
        Log.i(TAG, "FCM updateConActivity: " + this.conUpdate);
        int i = this.conUpdate;
        if (i < 1) {
            EventBus.getDefault().post(new MessageEvent("updateConList"));
            this.conUpdate = 99;
            return;
        }
        this.conUpdate = i - 1;
    }
}
