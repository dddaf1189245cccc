/*
 * Builds the user agent from the http.agent system property, or the app default. When
 * UAVERSIONSTRING is configured and the package info can be read, it is prefixed as
 * "<UAVERSIONSTRING>/<versionCode> (Android_<release>) ".
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import de.talnolor.app.MainConfig;

public class UserAgentUtils {

    public static String getUserAgent(Context context) {
        String userAgent = System.getProperty("http.agent", AppUtils.getDefaultUserAgent());
        if (MainConfig.instance.getString("UAVERSIONSTRING") != null) {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo info = null;
            try {
                info = pm.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // If the app's own package cannot be looked up, the base agent is returned without the
            // prefix.
            if (info != null) {
                userAgent = MainConfig.instance.getString("UAVERSIONSTRING") + "/" + info.versionCode +
                        " (Android_" + Build.VERSION.RELEASE + ") " + userAgent;
            }
        }

        return userAgent;
    }

}
