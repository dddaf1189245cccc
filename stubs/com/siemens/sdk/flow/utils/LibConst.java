package com.siemens.sdk.flow.utils;

import android.content.Context;

import com.siemens.sdk.flow.R;

/**
 * Stand-in for the Siemens TRM SDK's LibConst: the SDK's backend base URLs. They are built from
 * one setting, the string resource setting_trm_base_url (this machine by default), one path per
 * backend.
 */
public class LibConst {
    /** Whether the campaign feature opens the grid screen instead of the list. */
    public static boolean SETTING_USE_CON_GRID = false;

    private static LibConst instance;

    public final String BASE_URL;
    public final String BASE_URL_CON;
    public final String BASE_URL_CONTENT;
    public final String BASE_URL_LOY;
    public final String BASE_URL_POI;
    public final String BASE_URL_GEO;
    public final String BASE_URL_MY;
    public final String BASE_URL_PKG;

    private LibConst(String baseUrl) {
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        BASE_URL = base;
        BASE_URL_CON = base + "/con";
        BASE_URL_CONTENT = base + "/content";
        BASE_URL_LOY = base + "/loyalty";
        BASE_URL_POI = base + "/poi";
        BASE_URL_GEO = base + "/geo";
        BASE_URL_MY = base + "/my";
        BASE_URL_PKG = base + "/pkg";
    }

    /** Reads the base URL setting; later calls keep the first instance. */
    public static synchronized LibConst createInstance(Context context) {
        if (instance == null) {
            instance = new LibConst(context.getResources().getString(R.string.setting_trm_base_url));
        }
        return instance;
    }

    public static synchronized LibConst getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LibConst.createInstance was not called");
        }
        return instance;
    }
}
