package com.siemens.sdk.flow.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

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
}
