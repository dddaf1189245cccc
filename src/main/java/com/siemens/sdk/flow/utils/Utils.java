package com.siemens.sdk.flow.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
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
