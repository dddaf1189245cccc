/*
 * Helpers for request URLs. They add device and client parameters to a UrlFactory, pull the VH
 * query value out of a Uri, delete one parameter from a URL string, and fill placeholder tokens
 * with device and app values.
 */
package de.talnolor.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import de.talnolor.app.MainConfig;
import de.talnolor.net.UrlFactory;

import talnolor.StringTrimUtils;

public class UrlUtils {

    /**
     * Tokens that replaceSystemParams substitutes literally wherever they appear; PARAM_APP_VER
     * and PARAM_APP_VERSION both receive the app version name.
     */
    public static final String PARAM_MODEL = "<PARAM_MODEL>";
    public static final String PARAM_SYST_VER = "<PARAM_SYST_VER>";
    public static final String PARAM_APP_VER = "<PARAM_APP_VER>";
    public static final String PARAM_ENV = "<PARAM_ENV>";
    public static final String PARAM_APP_ID = "<PARAM_APP_ID>";
    public static final String PARAM_APP_VERSION = "<VERSION>";
    public static final String PARAM_OS = "<OS>";

    public static void addSystemStatistics(Context context, UrlFactory urlFac) {
        // The parameters are added only when the microedition.platform property is set; otherwise
        // the factory is left untouched.
        if (System.getProperty("microedition.platform") != null) {

            // this should contain the device type
            urlFac.addParam("htype", System.getProperty("microedition.platform"));

            if (MainConfig.instance.getString("CLIENTLAYOUT") != null) {
                urlFac.addParam("clientLayout", MainConfig.instance.getString("CLIENTLAYOUT"));
            }

            urlFac.addParam("clientType", "ANDROID");
            urlFac.addParam("clientDevice", System.getProperty("microedition.platform"));
            urlFac.addParam("clientSystem", "Android" + Build.VERSION.SDK_INT);
        }
    }

    public static String getReconstructionKeyFromUrl(Uri uri) {
        String decoded1 = null;
        // Splits the still-encoded query on '&', so each entry is one raw key=value pair.
        String[] query = ByteArrayTools.toArray(uri.getEncodedQuery(), "&");
        // the reconstruction key is passed in the VH parameter
        for (int i = 0; i < query.length; i++) {
            // Every VH entry overwrites the previous one, so the last occurrence wins; the value
            // after the three-character "VH=" prefix is decoded.
            if (query[i].startsWith("VH=")) {
                decoded1 = UrlFactory.decodeString(query[i].substring(3));
            }
        }
        if (decoded1 != null) {
            return decoded1.replace("\\+", " ");
        } else {
            return decoded1;
        }
    }

    public static String removeParameter(String url, String paramKey) {
        String cleanedUrl = url;
        if (url != null && paramKey != null) {
            // The search for key= starts at the '?' and repeats until the match is preceded by '?'
            // or '&'. For example, "id=" inside "uid=" is skipped.
            final int urlStart = url.indexOf("?");
            int paramStart = url.indexOf(paramKey + "=", urlStart);
            while (paramStart > 0 && url.charAt(paramStart - 1) != '?' && url.charAt(paramStart - 1) != '&') {
                paramStart = url.indexOf(paramKey + "=", paramStart + 1);
            }

            // Nothing is removed when the URL has no '?' or the key never appears as a whole
            // parameter name.
            if (urlStart > -1 && paramStart > -1) {
                if (paramStart > urlStart) {
                    final int paramEnd = url.indexOf("&", paramStart);
                    // For the last parameter, everything from its name onward is cut, which leaves
                    // the preceding '?' or '&' behind.
                    if (paramEnd == -1) {
                        cleanedUrl = url.substring(0, paramStart);
                    } else {
                        // Example: removing "id" from "a?x=1&id=2&y=3" gives paramStart 6 and
                        // paramEnd 10, so the result is "a?x=1&" + "y=3" = "a?x=1&y=3".
                        cleanedUrl = url.substring(0, paramStart) + url.substring(paramEnd + 1, url.length());
                    }
                }
            }

            // A trailing '&' left by cutting the last parameter is passed to trimEdges.
            if (cleanedUrl.endsWith("&")) {
                cleanedUrl = StringTrimUtils.trimEdges(1, 0, cleanedUrl);
            }
        }
        return cleanedUrl;
    }

    /**
     * replaces system parameters like <code>PARAM_MODEL</code>, <code>PARAM_APP_VER</code>, <code>PARAM_ENV</code>
     * and <code>PARAM_APP_ID</code> as well as everything {@link UrlFactory#localizeUrl(Context, String)} can do.
     */
    public static String replaceSystemParams(Context context, String url) {
        // localizeUrl runs first, then the tokens are replaced. Model and version names are
        // URL-encoded, while the SDK number, flavor, application id and OS are inserted as they
        // are.
        url = UrlFactory.localizeUrl(context, url)
                .replace(PARAM_MODEL, UrlFactory.encodeString(AppInfoFormatter.getModelName()))
                .replace(PARAM_SYST_VER, String.valueOf(android.os.Build.VERSION.SDK_INT))
                .replace(PARAM_APP_VER, UrlFactory.encodeString(AppUtils.getAppVersionName(false)))
                .replace(PARAM_APP_VERSION, UrlFactory.encodeString(AppUtils.getAppVersionName(false)))
                .replace(PARAM_ENV, AppUtils.getFlavor())
                .replace(PARAM_APP_ID, AppUtils.getApplicationId())
                .replace(PARAM_OS, "Android");
        return url;
    }

}
