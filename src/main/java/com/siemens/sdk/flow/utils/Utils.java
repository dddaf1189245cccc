package com.siemens.sdk.flow.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.TrmExtParams;
import com.siemens.sdk.flow.amenity.data.TrmCateringCategory;
import com.siemens.sdk.flow.amenity.data.TrmCateringMenu;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.messages.MessagesProvider;
import com.siemens.sdk.flow.trm.chat.data.TrmChatType;
import com.siemens.sdk.flow.trm.data.json.Beacon;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.BannerPosition;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Geofence;
import com.siemens.sdk.flow.trm.data.json.campaign.HabitConfig;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentTypeIcon;
import com.siemens.sdk.flow.trm.data.json.campaign.Onboarding;
import com.siemens.sdk.flow.trm.data.json.campaign.TrmAppConfig;
import com.siemens.sdk.flow.trm.data.json.campaign.TrmExtSource;
import com.siemens.sdk.flow.trm.data.json.campaign.TrmProperty;
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge;
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.bluetooth.BluetoothAdapter;
import android.util.TypedValue;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.GsonBuilder;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.poi.PoiManager;
import com.siemens.sdk.flow.poi.data.TrmPoi;
import com.siemens.sdk.flow.repository.service.RetrofitClient;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The SDK's shared helper: one instance per process, bound to the application context by init.
 * It hands out the SDK's preferences ("MyFlowPrefs", the file the feature switches use too), one
 * shared Gson, the device language and the anonymous user id that requests carry.
 */
public class Utils {

    private static final String PREFS_NAME = "MyFlowPrefs";
    private static final String RANDOM_USER_ID_KEY = "randomUserId";
    private static final String TRACK_EVENTS_ENABLED_KEY = "trackEventsEnabled";
    private static final String LOYALTY_VOUCHERS_KEY = "loyaltyVouchers";
    private static final String LOYALTY_CAMPAIGN_KEY = "loyaltyCampaign";
    private static final String LOYALTY_VOUCHER_TYPES_KEY = "loyaltyVoucherTypes";

    private static Utils instance;

    private Context context;
    private Gson gson;

    private Utils() {
    }

    public static synchronized Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /** Binds the helper to the application context; returns itself so calls can chain. */
    public Utils init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return this;
    }

    public SharedPreferences getPrefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /** The device language as a two-letter code, e.g. "de". */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** A random id for this installation, made on first use and kept in the SDK's preferences. */
    public synchronized String getRandomUserId() {
        SharedPreferences prefs = getPrefs();
        String id = prefs.getString(RANDOM_USER_ID_KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(RANDOM_USER_ID_KEY, id).apply();
        }
        return id;
    }

    /** The build facts of the app that hosts the SDK: its id, version code and debug flag. */
    public LibBuildConfig LibBuildConfig() {
        return new LibBuildConfig(context);
    }

    public boolean getTrackEventsEnabled() {
        return getPrefs().getBoolean(TRACK_EVENTS_ENABLED_KEY, false);
    }

    public void setTrackEventsEnabled(boolean enabled) {
        getPrefs().edit().putBoolean(TRACK_EVENTS_ENABLED_KEY, enabled).apply();
    }

    /** The value of key in a parameter string, or null where it has none. */
    public String getParameterFromConfig2(String params, String key) {
        return getParameterFromConfig2(params, key, null);
    }

    /**
     * The value of key in a config string, "key==value" pairs joined by "|" (e.g.
     * "showMap==true|filterCategory==1"). Gives defaultValue where the string is empty or lacks the
     * key.
     */
    public String getParameterFromConfig2(String params, String key, String defaultValue) {
        if (params == null || key == null) {
            return defaultValue;
        }
        for (String pair : params.split("\\|")) {
            int sep = pair.indexOf("==");
            if (sep > 0 && pair.substring(0, sep).trim().equals(key)) {
                return pair.substring(sep + 2);
            }
        }
        return defaultValue;
    }

    /**
     * A label in the device language from a label string by language ("en==Voucher|de==Gutschein"),
     * else its English one; a text without languages is its own label.
     */
    public String getLabel(String labels) {
        if (labels == null || !labels.contains("==")) {
            return labels;
        }
        String label = getParameterFromConfig2(labels, getLanguage(), null);
        if (label == null) {
            label = getParameterFromConfig2(labels, "en", null);
        }
        return label != null ? label : "";
    }

    /** Keeps the user's vouchers as the loyalty backend last sent them. */
    public void setLoyaltyVouchers(List<LoyaltyVoucher> vouchers) {
        getPrefs().edit().putString(LOYALTY_VOUCHERS_KEY, getGson().toJson(vouchers)).apply();
    }

    public List<LoyaltyVoucher> getLoyaltyVouchers() {
        List<LoyaltyVoucher> vouchers = getGson().fromJson(getPrefs().getString(LOYALTY_VOUCHERS_KEY, "[]"),
                new TypeToken<List<LoyaltyVoucher>>() { }.getType());
        return vouchers != null ? vouchers : new ArrayList<>();
    }

    /** The kept voucher with that id, or null. */
    public LoyaltyVoucher getLoyaltyVoucherById(int id) {
        for (LoyaltyVoucher voucher : getLoyaltyVouchers()) {
            if (voucher.getId() == id) {
                return voucher;
            }
        }
        return null;
    }

    /** Keeps the voucher types as the loyalty backend last sent them. */
    public void setLoyaltyVoucherType(List<LoyaltyVoucherType> voucherTypes) {
        getPrefs().edit().putString(LOYALTY_VOUCHER_TYPES_KEY, getGson().toJson(voucherTypes)).apply();
    }

    /** The kept voucher type with that id, or null. */
    public LoyaltyVoucherType getLoyaltyVoucherTypesById(int id) {
        List<LoyaltyVoucherType> types = getGson().fromJson(getPrefs().getString(LOYALTY_VOUCHER_TYPES_KEY, "[]"),
                new TypeToken<List<LoyaltyVoucherType>>() { }.getType());
        if (types != null) {
            for (LoyaltyVoucherType type : types) {
                if (type.getId() == id) {
                    return type;
                }
            }
        }
        return null;
    }

    /** Keeps the loyalty campaign last shown, for a screen opened without one. */
    public void setLoyalty(LoyaltyCampaignInfo campaign) {
        getPrefs().edit().putString(LOYALTY_CAMPAIGN_KEY, getGson().toJson(campaign)).apply();
    }

    /** The loyalty campaign last kept, or null. */
    public LoyaltyCampaignInfo getLoyalty() {
        String json = getPrefs().getString(LOYALTY_CAMPAIGN_KEY, null);
        return json != null ? getGson().fromJson(json, LoyaltyCampaignInfo.class) : null;
    }

    // ---- the content package, as Trm loads it ----

    /** While true, banners asked for are kept until the content package has loaded. */
    public boolean shouldBufferBanners = true;
    /** The languages the content is offered in, from the content package. */
    public List<String> languages;

    private TrmExtParams externalSegmentParameter;
    private TrmTicketingBridge ticketingBridge;
    private TrmTrackingBridge trackingBridge;
    private List<Campaign> campaigns;
    private List<Infotainment> infotainments;
    private List<Infotainment> filteredInfotainments;
    private List<Banner> banners = new ArrayList<>();
    private List<InfotainmentType> filterCategories = new ArrayList<>();
    private List<InfotainmentTypeIcon> filterCategoryIcons = new ArrayList<>();
    private List<Geofence> geofences = new ArrayList<>();
    private List<HabitConfig> habitConfigs = new ArrayList<>();
    private List<Onboarding> onboarding = new ArrayList<>();
    private List<TrmProperty> propertyList = new ArrayList<>();
    private List<TrmChatType> trmChatTypes = new ArrayList<>();
    private List<TrmCateringCategory> trmCateringCategories = new ArrayList<>();
    private List<TrmCateringMenu> trmCateringMenus = new ArrayList<>();
    private List<FeedbackEvent> feedbackEvents = new ArrayList<>();
    private TrmAppConfig trmAppConfig;
    private List<TrmExtSource> trmExtSources = new ArrayList<>();
    private Map<String, BannerPosition> bannerPositions = new HashMap<>();
    private Map<String, String> takeMeThereLocations = new HashMap<>();

    /** Answer of a content load: it arrived, or it failed. */
    public interface RestCallback {
        void onSuccess();

        void onFailed();
    }

    public static boolean isNonEmpty(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** The app's key at the TRM backend (setting_trm_api_key). */
    public String getFeatureApiKey() {
        return context.getResources().getString(R.string.setting_trm_api_key);
    }

    /**
     * The segment parameters that go with banner requests; made on first use from the ones kept
     * in the preferences ("extseg_" persistent, "extseg_t_" temporary).
     */
    public TrmExtParams getExternalSegmentParameter() {
        if (externalSegmentParameter == null) {
            TrmExtParams params = new TrmExtParams();
            Map<String, String> persistent = params.getExternalPersistentParameters();
            Map<String, String> temporary = params.getExternalTemporaryParameters();
            for (Map.Entry<String, ?> e : getPrefs().getAll().entrySet()) {
                if (e.getKey().startsWith("extseg_t_")) {
                    temporary.put(e.getKey().substring("extseg_t_".length()), String.valueOf(e.getValue()));
                } else if (e.getKey().startsWith("extseg_")) {
                    persistent.put(e.getKey().substring("extseg_".length()), String.valueOf(e.getValue()));
                }
            }
            externalSegmentParameter = params;
        }
        return externalSegmentParameter;
    }

    /** Replaces the segment parameters of the next banner requests; the persistent ones kept so far stay. */
    public void setTemporaryExternalSegmentParameter(TrmExtParams params) {
        params.getExternalPersistentParameters().putAll(getExternalSegmentParameter().getExternalPersistentParameters());
        externalSegmentParameter = params;
    }

    public TrmTicketingBridge getTicketingBridge() {
        return ticketingBridge;
    }

    public void setTicketingBridge(TrmTicketingBridge ticketingBridge) {
        this.ticketingBridge = ticketingBridge;
    }

    public void setTrackingBridge(TrmTrackingBridge trackingBridge) {
        this.trackingBridge = trackingBridge;
    }

    public void setFeatures(JSONArray features) {
        getPrefs().edit().putString("features", features.toString()).apply();
    }

    public void setFeatureInstances(JSONArray featureInstances) {
        getPrefs().edit().putString("featureInstances", featureInstances.toString()).apply();
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners != null ? banners : new ArrayList<>();
    }

    /** The campaigns kept so far (those of the last load, else those in the preferences), a list of its own. */
    public List<Campaign> getStoredCampaigns() {
        if (campaigns == null) {
            List<Campaign> stored = getGson().fromJson(getPrefs().getString("campaigns", "[]"),
                    new TypeToken<List<Campaign>>() { }.getType());
            campaigns = stored != null ? stored : new ArrayList<>();
        }
        return new ArrayList<>(campaigns);
    }

    public void setCampaigns(List<Campaign> campaigns) {
        this.campaigns = new ArrayList<>(campaigns);
    }

    /** The infotainments of the kept campaigns. */
    public List<Infotainment> getStoredInfotainments() {
        if (infotainments == null) {
            List<Infotainment> list = new ArrayList<>();
            for (Campaign campaign : getStoredCampaigns()) {
                if (campaign.getCampaignContent() != null) {
                    list.addAll(campaign.getCampaignContent());
                }
            }
            infotainments = list;
        }
        return infotainments;
    }

    public void setInfotainments(List<Infotainment> infotainments) {
        this.infotainments = infotainments;
    }

    /**
     * The infotainments that the lists show: those marked for the list, of the user's filter
     * categories where the user has a filter (getMyFilters: category ids, comma-separated).
     * Kept until the next call.
     */
    public List<Infotainment> getFilteredInfotainmentList() {
        Set<Integer> categories = new HashSet<>();
        for (String id : getPrefs().getString("myFilters", "").split(",")) {
            if (isNonEmpty(id)) {
                try {
                    categories.add(Integer.parseInt(id.trim()));
                } catch (NumberFormatException ignored) {
                    // a filter that is no category id selects nothing
                }
            }
        }
        List<Infotainment> list = new ArrayList<>();
        for (Infotainment infotainment : getStoredInfotainments()) {
            if (!infotainment.isShowInList()) continue;
            if (categories.isEmpty() || categories.contains(infotainment.getInfotainmentType())) {
                list.add(infotainment);
            }
        }
        filteredInfotainments = list;
        return list;
    }

    public void setFilterCategories(List<InfotainmentType> categories) {
        filterCategories = categories != null ? categories : new ArrayList<>();
    }

    public void setFilterCategoryIcons(List<InfotainmentTypeIcon> icons) {
        filterCategoryIcons = icons != null ? icons : new ArrayList<>();
    }

    public void setGeofences(List<Geofence> geofences) {
        this.geofences = geofences;
    }

    public void setHabitConfigs(List<HabitConfig> habitConfigs) {
        this.habitConfigs = habitConfigs;
    }

    public void setOnboarding(List<Onboarding> onboarding) {
        this.onboarding = onboarding;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    /** The user's filter (content category ids) as the backend keeps it. */
    public void setMyFilters(String filters) {
        getPrefs().edit().putString("myFilters", filters != null ? filters : "").apply();
    }

    /** The user's property segment, as the backend computed it (JSON text). */
    public void setProperties(String segment) {
        getPrefs().edit().putString("propertySegment", segment).apply();
    }

    /** The properties that the content package defines. */
    public void setProperties(List<TrmProperty> properties) {
        propertyList = properties;
    }

    /** The user's property segment (JSON text), or null before the first load. */
    public String getProperties() {
        return getPrefs().getString("propertySegment", null);
    }

    public void setTrmChatTypes(List<TrmChatType> chatTypes) {
        trmChatTypes = chatTypes;
    }

    /** The chat types of the content package. */
    public List<TrmChatType> getTrmChatTypes() {
        return trmChatTypes;
    }

    /** The chat type with this id, or null when the content package has none. */
    public TrmChatType getTrmChatType(int id) {
        for (TrmChatType type : trmChatTypes) {
            if (type.getId() != null && type.getId() == id) {
                return type;
            }
        }
        return null;
    }

    /** The catering's categories and menus as the catering screen last loaded them. */
    public List<TrmCateringCategory> getTrmCateringCategories() {
        return trmCateringCategories;
    }

    public void setTrmCateringCategories(List<TrmCateringCategory> categories) {
        trmCateringCategories = categories;
    }

    public List<TrmCateringMenu> getTrmCateringMenus() {
        return trmCateringMenus;
    }

    public void setTrmCateringMenus(List<TrmCateringMenu> menus) {
        trmCateringMenus = menus;
    }

    public void initFeedbackEvents(List<FeedbackEvent> events) {
        feedbackEvents = events != null ? new ArrayList<>(events) : new ArrayList<>();
    }

    public void setTrmAppConfig(String json) {
        trmAppConfig = getGson().fromJson(json, TrmAppConfig.class);
    }

    public void setTrmExtSources(String json) {
        List<TrmExtSource> sources = getGson().fromJson(json, new TypeToken<List<TrmExtSource>>() { }.getType());
        trmExtSources = sources != null ? sources : new ArrayList<>();
        MessagesProvider.getInstance(context).requestExternalProviders(trmExtSources);
    }

    /** The banner positions by screen, from the configuration's "bannerPosition" object (an empty list: none). */
    public void setBannerPositions(String json) {
        Map<String, BannerPosition> positions = new HashMap<>();
        if (json.trim().startsWith("{")) {
            Type type = new TypeToken<Map<String, BannerPosition>>() { }.getType();
            Map<String, BannerPosition> parsed = getGson().fromJson(json, type);
            if (parsed != null) positions.putAll(parsed);
        }
        bannerPositions = positions;
    }

    /** The user's "take me there" places (name to coordinates) that banners may refer to. */
    public void updateTakeMeThereLocations(Map<String, String> locations) {
        takeMeThereLocations = locations != null ? new HashMap<>(locations) : new HashMap<>();
    }

    /**
     * Whether the content of key is due for a new load (older than five minutes, see
     * CacheController); with restamp the content counts as loaded now.
     */
    public boolean isCacheUpdate(String key, boolean restamp) {
        boolean due = CacheController.getInstance().isDue(key);
        if (restamp) {
            CacheController.updateCacheTimer(key);
        }
        return due;
    }

    /** A beacon's key: its UUID, major and minor, joined by ":". */
    public String getStringFromMyBeacon(Beacon beacon) {
        return beacon.getUuid() + ":" + beacon.getMajor() + ":" + beacon.getMinor();
    }

    /** Sends the external id kept under prefKey ("extidtype_<type>") to the backend with the user's id. */
    public void syncExternalId(String prefKey) {
        String value = getPrefs().getString(prefKey, null);
        if (value == null) return;
        String type = prefKey.startsWith("extidtype_") ? prefKey.substring("extidtype_".length()) : prefKey;
        String url = LibConst.getInstance().BASE_URL_MY + "/" + getFeatureApiKey() + "/externalId/" + getRandomUserId()
                + "?type=" + encode(type) + "&id=" + encode(value);
        AsyncHttp.getSpecialJson(context, url, null, new JsonHttpResponseHandler());
    }

    /** Tells the backend the ticketing user's e-mail address (null: logged out). */
    public void registerEmail(String email) {
        String url = LibConst.getInstance().BASE_URL_MY + "/" + getFeatureApiKey() + "/email/" + getRandomUserId()
                + (email != null ? "?email=" + encode(email) : "");
        AsyncHttp.getSpecialJson(context, url, null, new JsonHttpResponseHandler());
    }

    /** Loads the user's record at the backend and keeps it under "slo_user". */
    public void getSloUserFromRest() {
        String url = LibConst.getInstance().BASE_URL_MY + "/" + getFeatureApiKey() + "/user/" + getRandomUserId();
        AsyncHttp.getSpecialJson(context, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                getPrefs().edit().putString("slo_user", response.toString()).apply();
            }
        });
    }

    /** Loads the list of shops (food and beverage) and keeps it under "stores"; unless forced, only when due. */
    public void updateStoreList(boolean force) {
        if (!force && !CacheController.getInstance().isDue("FNB_CACHE")) return;
        String url = LibConst.getInstance().BASE_URL_CON + "/getStores?apiKey=" + getFeatureApiKey() + "&user=" + getRandomUserId();
        AsyncHttp.getSpecialJson(context, url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                getPrefs().edit().putString("stores", response.toString()).apply();
                CacheController.updateCacheTimer("FNB_CACHE");
            }
        });
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- banners, content and places, as the SDK's screens read them ----

    /** The campaign screen's entries that have been animated in once already. */
    public List<Object> alreadyAnimatedCon = new ArrayList<>();
    private Infotainment infotainment;
    private Store store;
    private android.app.Activity campaignActivity;
    private final Map<String, String> tempNvp = new HashMap<>();
    private String destinationLocation;
    private String departureLocation;
    private String journeyDepartureLocation;
    private String homeLocation;
    private String workLocation;
    private List<Location> routeLocations;
    private List<LatLng> routeLatLng;
    private Location lastLocation;

    /** Whether beacon scanning runs in the background (the campaign screen turns it on while it is away). */
    public static class BeaconScanning {
        private boolean backgroundMode;

        public void setBackgroundMode(boolean backgroundMode) {
            this.backgroundMode = backgroundMode;
        }
    }

    private final BeaconScanning beaconScanning = new BeaconScanning();

    public BeaconScanning getBm() {
        return beaconScanning;
    }

    /** After delayMillis, hands the receiver a broadcast of action (the SDK's cache timers). */
    public void setTimer(final BroadcastReceiver receiver, final String action, long delayMillis, final Context context) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                () -> receiver.onReceive(context, new Intent(action)), delayMillis);
    }

    /**
     * Whether a push campaign's segment filters ("key==value|…") take in this user: every pair
     * names a value of the user's segment parameters (persistent or temporary); no filter takes in
     * everyone.
     */
    public boolean isItForMe(String segmentFilters) {
        if (!isNonEmpty(segmentFilters)) return true;
        TrmExtParams params = getExternalSegmentParameter();
        for (String pair : segmentFilters.split("\\|")) {
            int sep = pair.indexOf("==");
            if (sep <= 0) continue;
            String key = pair.substring(0, sep).trim();
            String value = pair.substring(sep + 2).trim();
            String mine = params.getExternalTemporaryParameters().get(key);
            if (mine == null) mine = params.getExternalPersistentParameters().get(key);
            if (!value.equals(mine)) return false;
        }
        return true;
    }

    /** A Gson that reads and writes dates in this format. */
    public Gson getGson(String dateFormat) {
        return new GsonBuilder().setDateFormat(dateFormat).create();
    }

    /** Whether the user let the on-board services run (the TRM switch). */
    public boolean isTrmEnabled() {
        return com.siemens.sdk.flow.trm.TrmFeature.Companion.isTrmEnabled(context);
    }

    /** A banner's state: 0 new, 2 clicked, 3 dismissed; kept per banner. */
    public int getStatus(int bannerId) {
        return getPrefs().getInt("banner_status_" + bannerId, 0);
    }

    public void putStatus(int bannerId, int status) {
        getPrefs().edit().putInt("banner_status_" + bannerId, status).apply();
    }

    public Banner getBannerById(int id) {
        for (Banner banner : banners) {
            if (banner.getId() == id) return banner;
        }
        return null;
    }

    /**
     * The banners of a position ("home_top", …): those whose parameters name it under "position"
     * (several positions separated by ","), in the package's order.
     */
    public List<Banner> getFilteredBannersByScreen(String position) {
        List<Banner> list = new ArrayList<>();
        for (Banner banner : banners) {
            String positions = getParameterFromConfig2(banner.getBannerParams(), "position", "");
            for (String p : positions.split(",")) {
                if (p.trim().equalsIgnoreCase(position)) {
                    list.add(banner);
                    break;
                }
            }
        }
        return list;
    }

    /** The configured behaviour of a banner position; a position without one gets the defaults. */
    public BannerPosition getBannerPosition(String position) {
        BannerPosition bannerPosition = bannerPositions.get(position);
        return bannerPosition != null ? bannerPosition : new BannerPosition();
    }

    public Infotainment getInfotainmentById(Integer id) {
        if (id == null) return null;
        for (Infotainment i : getStoredInfotainments()) {
            if (i.getId() == id) return i;
        }
        return null;
    }

    public Infotainment getInfotainmentById(int id) {
        return getInfotainmentById(Integer.valueOf(id));
    }

    public Infotainment getInfotainmentByTitle(String title) {
        for (Infotainment i : getStoredInfotainments()) {
            if (title != null && title.equals(i.getTitle())) return i;
        }
        return null;
    }

    /** The infotainment a screen was opened with (handed over between screens). */
    public Infotainment getInfotainment() {
        return infotainment;
    }

    public void setInfotainment(Infotainment infotainment) {
        this.infotainment = infotainment;
    }

    /** A value handed over to the next screen under a name. */
    public void setTempNvp(String name, String value) {
        tempNvp.put(name, value);
    }

    /** The infotainments of these campaigns. */
    public List<Infotainment> getIlFromCl(List<Campaign> campaigns) {
        List<Infotainment> list = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            if (campaign.getCampaignContent() != null) list.addAll(campaign.getCampaignContent());
        }
        return list;
    }

    /** The kept campaigns that have content of this category (an element type id). */
    public List<Campaign> getStoredCampaigns(String filterCategory) {
        List<Campaign> list = new ArrayList<>();
        for (Campaign campaign : getStoredCampaigns()) {
            if (campaign.getCampaignContent() == null) continue;
            for (Infotainment i : campaign.getCampaignContent()) {
                if (i.getInfotainmentType() != null && String.valueOf(i.getInfotainmentType()).equals(filterCategory)) {
                    list.add(campaign);
                    break;
                }
            }
        }
        return list;
    }

    /** The campaigns that run now: their validity (from, till) includes today; a missing bound doesn't limit. */
    public List<Campaign> getTimeFilteredCampaignList(List<Campaign> campaigns) {
        Date now = new Date();
        List<Campaign> list = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            if (campaign.getValidFrom() != null && now.before(campaign.getValidFrom())) continue;
            if (campaign.getValidTill() != null && now.after(campaign.getValidTill())) continue;
            list.add(campaign);
        }
        return list;
    }

    public List<InfotainmentType> getFilterCategories() {
        return filterCategories;
    }

    /** The categories with these element type ids (null: all). */
    public List<InfotainmentType> getFilterCategories(Set<Integer> elementTypeIds) {
        if (elementTypeIds == null) return new ArrayList<>(filterCategories);
        List<InfotainmentType> list = new ArrayList<>();
        for (InfotainmentType type : filterCategories) {
            if (elementTypeIds.contains(type.getElementTypeId())) list.add(type);
        }
        return list;
    }

    /**
     * The categories (element types) that have content to show; with a filter ("1,2": infotainment
     * types, as getStoredCampaigns reads it) those of the content of these types.
     */
    public List<InfotainmentType> getActiveInfotainmentTypes(String filter) {
        Set<String> wanted = new HashSet<>();
        if (isNonEmpty(filter)) {
            for (String id : filter.split(",")) wanted.add(id.trim());
        }
        Set<Integer> withContent = new HashSet<>();
        for (Infotainment i : getStoredInfotainments()) {
            if (wanted.isEmpty() || wanted.contains(String.valueOf(i.getInfotainmentType()))) withContent.add(i.getElementType());
        }
        List<InfotainmentType> list = new ArrayList<>();
        for (InfotainmentType type : filterCategories) {
            if (!withContent.contains(type.getElementTypeId())) continue;
            list.add(type);
        }
        return list;
    }

    /** The title of the category of this element type, or "" where there is none. */
    public String getElementTypeName(int elementTypeId) {
        for (InfotainmentType type : filterCategories) {
            if (type.getElementTypeId() == elementTypeId) return type.getTitle();
        }
        return "";
    }

    public InfotainmentTypeIcon getFilterCategoryIcon(String iconRef) {
        for (InfotainmentTypeIcon icon : filterCategoryIcons) {
            if (iconRef != null && iconRef.equals(icon.getName())) return icon;
        }
        return null;
    }

    /** The app's drawable for a category icon reference ("news" → R.drawable.news); the loading icon where the app has none. */
    public int getFilterRes(String iconRef) {
        int id = iconRef != null ? context.getResources().getIdentifier(iconRef, "drawable", context.getPackageName()) : 0;
        return id != 0 ? id : R.drawable.icon_loading;
    }

    /** The feedback the user gave on this infotainment's feedback element, or null. */
    public FeedbackEvent getFeedback(Infotainment infotainment, Integer feedbackElementId) {
        for (FeedbackEvent event : feedbackEvents) {
            if (event.getInfotainmentRef() == infotainment.getId()
                    && feedbackElementId != null && event.getFeedbackElementRef() == feedbackElementId) {
                return event;
            }
        }
        return null;
    }

    /** Keeps a feedback event (kept in the preferences too); unless notUnique, it replaces the user's earlier one on the same element. */
    public void addFeedbackEvent(FeedbackEvent event, boolean notUnique) {
        if (!notUnique) {
            List<FeedbackEvent> same = new ArrayList<>();
            for (FeedbackEvent e : feedbackEvents) {
                if (e.getInfotainmentRef() == event.getInfotainmentRef() && e.getFeedbackElementRef() == event.getFeedbackElementRef()) {
                    same.add(e);
                }
            }
            feedbackEvents.removeAll(same);
        }
        feedbackEvents.add(event);
        getPrefs().edit().putString("feedback_events", getGson().toJson(feedbackEvents)).apply();
    }

    public Store getStoreByRef(int storeRef) {
        List<Store> stores = getGson().fromJson(getPrefs().getString("stores", "[]"), new TypeToken<List<Store>>() { }.getType());
        if (stores != null) {
            for (Store s : stores) {
                if (s.getId() == storeRef) return s;
            }
        }
        return null;
    }

    /** The shop chosen on a content screen. */
    public void setStore(Store store) {
        this.store = store;
    }

    /** The campaign screen that is open (null: none), which content updates refresh. */
    public void setCampaignActivity(android.app.Activity activity) {
        campaignActivity = activity;
    }

    public float dpToPix(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static BigDecimal round(double value, int places) {
        return new BigDecimal(Double.toString(value)).setScale(places, RoundingMode.HALF_UP);
    }

    /** An amount in cents in its currency, e.g. 320, "EUR" → "€3.20" (in the device's locale). */
    public static String formatCurrency(int cents, String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        if (currencyCode != null) format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(cents / 100.0);
    }

    /** A place as "lat,lng". */
    public String stringFromLatlng(LatLng latLng) {
        return latLng != null ? latLng.latitude + "," + latLng.longitude : null;
    }

    /** A place from "lat,lng"; null where the text is none. */
    public Location locFromString(String latlng) {
        if (!isNonEmpty(latlng)) return null;
        String[] parts = latlng.split(",");
        Location location = new Location("trm");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        return location;
    }

    public List<Location> locListFromLatlngList(List<LatLng> latLngs) {
        if (latLngs == null) return null;
        List<Location> list = new ArrayList<>();
        for (LatLng latLng : latLngs) list.add(locFromString(stringFromLatlng(latLng)));
        return list;
    }

    // The journey's places that choose banners ("lat,lng"; null: none)
    public void setDestinationLocation(String latlng) {
        destinationLocation = latlng;
    }

    public void setDepartureLocation(String latlng) {
        departureLocation = latlng;
    }

    public void setJourneyDepartureLocation(String latlng) {
        journeyDepartureLocation = latlng;
    }

    public void setHomeLocation(String latlng) {
        homeLocation = latlng;
    }

    public void setWorkLocation(String latlng) {
        workLocation = latlng;
    }

    public void setRouteLocations(List<Location> locations) {
        routeLocations = locations;
    }

    public void setRouteLatLng(List<LatLng> latLngs) {
        routeLatLng = latLngs;
    }

    /** Takes the device's last known position (network or GPS), where the app may read it. */
    public void requestLastLocation() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                    lastLocation = location;
                }
            }
        } catch (SecurityException e) {
            // no location permission: the banners go without the device's position
        }
    }

    /** Asks the device for a new position once; it replaces the last known one when it comes. */
    public void requestNewLocation() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, location -> lastLocation = location, android.os.Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: the last known position stays
        }
    }

    /** Turns Bluetooth on or off for beacon scanning. */
    public void switchBluetooth(boolean on) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return;
        try {
            if (on) adapter.enable(); else adapter.disable();
        } catch (SecurityException e) {
            // the app may not switch Bluetooth: it stays as the user set it
        }
    }

    /** The beacons in range (their keys, see getStringFromMyBeacon); the app scans for none, so none. */
    public List<String> getConcurrentBeaconsString() {
        return new ArrayList<>();
    }

    /** Opens another app: by its package, with an intent action and extras ("key::value") where given; else its store page. */
    public void startApp(String packageName, String appName, String action) {
        startApp(packageName, appName, action, new ArrayList<>());
    }

    public void startApp(String packageName, String appName, String action, List<String> extras) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + packageName));
        } else if (action != null) {
            intent.setAction(action);
        }
        for (String extra : extras) {
            int sep = extra.indexOf("::");
            if (sep > 0) intent.putExtra(extra.substring(0, sep), extra.substring(sep + 2));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public AlertDialog.Builder getDialogBuilder(String title, String text, Context context) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(text);
    }

    /** A dialog with a title, a text and an OK button that closes it. */
    public AlertDialog createDialog(String title, String text, Context context) {
        return getDialogBuilder(title, text, context)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }

    // ---- loyalty ----

    private List<LoyaltyCampaignInfo> loyaltyCampaignInfo = new ArrayList<>();
    private final List<LoyaltyEvent> loyaltyEventQueue = new ArrayList<>();

    public void setLoyaltyCampaignInfo(List<LoyaltyCampaignInfo> campaigns) {
        loyaltyCampaignInfo = campaigns != null ? campaigns : new ArrayList<>();
    }

    /** The loyalty campaigns the user takes part in (status 1). */
    public List<LoyaltyCampaignInfo> getActiveLoyaltyCampaignInfo() {
        List<LoyaltyCampaignInfo> list = new ArrayList<>();
        for (LoyaltyCampaignInfo info : loyaltyCampaignInfo) {
            if (info.getStatus() == 1) list.add(info);
        }
        return list;
    }

    /** The user's loyalty campaign of this campaign id, or null. */
    public LoyaltyCampaignInfo getLciByLcId(Integer campaignId) {
        for (LoyaltyCampaignInfo info : loyaltyCampaignInfo) {
            if (campaignId != null && info.getLoyaltyCampaignRef() != null && campaignId.equals(info.getLoyaltyCampaignRef().getId())) {
                return info;
            }
        }
        return null;
    }

    /** A loyalty event of this user and app, now. */
    public LoyaltyEvent getLe(String label, double value, int type, String typeParams) {
        LoyaltyEvent event = new LoyaltyEvent();
        event.setAppId(context.getPackageName());
        event.setUserId(getRandomUserId());
        event.setEventDate(new Date());
        event.setEventLabel(label);
        event.setEventValue(value);
        event.setEventType(type);
        event.setEventTypeParams(typeParams);
        return event;
    }

    public LoyaltyEvent getLe(String label, double value) {
        return getLe(label, value, 1, null);
    }

    /** Queues a loyalty event and sends the queue to the loyalty backend; events being sent leave the queue and return where sending fails. */
    public void sendLeEvent(LoyaltyEvent event) {
        final List<LoyaltyEvent> batch;
        synchronized (loyaltyEventQueue) {
            loyaltyEventQueue.add(event);
            batch = new ArrayList<>(loyaltyEventQueue);
            loyaltyEventQueue.clear();
        }
        RetrofitClient.getInstance(context).getLoyaltyApi().setLoyaltyEvents(batch).enqueue(new retrofit2.Callback<List<LoyaltyEvent>>() {
            @Override
            public void onResponse(retrofit2.Call<List<LoyaltyEvent>> call, retrofit2.Response<List<LoyaltyEvent>> response) {
                if (!response.isSuccessful()) requeueLoyaltyEvents(batch);
            }

            @Override
            public void onFailure(retrofit2.Call<List<LoyaltyEvent>> call, Throwable t) {
                // they go back to the queue for the next event
                requeueLoyaltyEvents(batch);
            }
        });
    }

    private void requeueLoyaltyEvents(List<LoyaltyEvent> batch) {
        synchronized (loyaltyEventQueue) {
            loyaltyEventQueue.addAll(0, batch);
        }
    }

    public void clearLoyaltEventQueue() {
        synchronized (loyaltyEventQueue) {
            loyaltyEventQueue.clear();
        }
    }

    /** Loads the voucher types from the loyalty backend and keeps them; then the callback. */
    public void getLoyaltyVoucherTypesByIdFromRest(final RestCallback callback) {
        RetrofitClient.getInstance(context).getLoyaltyApi().getLoyaltyVoucherTypes().enqueue(new retrofit2.Callback<List<LoyaltyVoucherType>>() {
            @Override
            public void onResponse(retrofit2.Call<List<LoyaltyVoucherType>> call, retrofit2.Response<List<LoyaltyVoucherType>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    setLoyaltyVoucherType(response.body());
                    callback.onSuccess();
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<LoyaltyVoucherType>> call, Throwable t) {
                callback.onFailed();
            }
        });
    }

    public TrmPoi getPoiById(Integer poiId) {
        return PoiManager.Companion.getInstance(context).getPoiById(poiId);
    }

    /** Answer of an SDK request: the response text, or a failure. */
    public interface TrmCallback {
        void onCallback(String response);

        void onFail(String error);
    }

    /** The host app's build facts, read from its package. */
    public static class LibBuildConfig {
        private final String applicationId;
        private final long versionCode;
        private final boolean debug;

        LibBuildConfig(Context context) {
            applicationId = context.getPackageName();
            debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            long code = 0;
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(applicationId, 0);
                code = info.getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                // an app always finds its own package; the code stays 0 otherwise
            }
            versionCode = code;
        }

        public String getApplicationId() {
            return applicationId;
        }

        public int getVersionCode() {
            return (int) versionCode;
        }

        public boolean isDEBUG() {
            return debug;
        }
    }
}
