/*
 * Static helpers returning the device model, the primary locale, a language string from resources
 * and the default time zone ID.
 */
package de.talnolor.utils;

import android.content.Context;
import android.os.Build;

import java.util.TimeZone;

public class AppInfoFormatter {
    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getLocale(Context context) {
        // Uses the first locale of the configuration, the one with highest priority, as a BCP 47
        // tag.
        return context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }

    public static String getLanguage(Context context) {
        return context.getString(de.talnolor.common.R.string.haf_config_language_key2);
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }
}
