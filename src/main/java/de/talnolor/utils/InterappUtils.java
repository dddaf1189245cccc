/*
 * Builds inter-app links and hands them to other apps. One link reopens a reconstruction context.
 * Other links describe a connection query or a station board and are built from a request object.
 * The three-argument URL builder calls the two-argument one and may append a start flag.
 * makeInterappCall then sends the resulting string in a VIEW intent. The remaining helpers check
 * through PackageManager whether a fixed package is installed, or open its store page through
 * AppUtils.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.model.Location;
import de.talnolor.model.LocationType;

import kotlinx.datetime.LocalDateTime;
import talnolor.TalnolorRequestParams;
import talnolor.JourneyRequestConfig;
import talnolor.MapItem;
import talnolor.StringConcatAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public class InterappUtils {

    /**
     * The result has the form "<scheme>://query?method=recon&ctx=<encoded>". URLEncoder
     * form-encodes the context, so a space becomes "+", not the "%20" that Uri.encode produces in
     * the request URLs below.
     */
    public static Uri createInterAppUriForReconstruction(Context context, String ctxRecon) {
        String uri = StringConcatAdapter.merge(context.getString(de.talnolor.common.R.string.haf_inter_app_scheme) + "://",
                "query?method=recon&ctx=");
        try {
            // UTF-8 is a charset every Java platform must support, so the null return is not
            // expected in practice. A null ctxRecon makes URLEncoder.encode throw
            // NullPointerException, which this catch does not handle.
            uri = uri + URLEncoder.encode(ctxRecon, "UTF-8");
            return Uri.parse(uri);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Both store helpers pass a fixed package id to AppUtils.openPlayStoreForApp.
     */
    public static void openCallABikeInGooglePlay(Context context) {
        AppUtils.openPlayStoreForApp(context, "de.bahn.callabike");
    }

    public static void openFlinksterInGooglePlay(Context context) {
        AppUtils.openPlayStoreForApp(context, "de.bahn.flinkster");
    }

    /**
     * The "&start" flag is added only to a non-empty URL. Request types the builder does not
     * support return null here unchanged.
     */
    public static String createInterAppUrlFromRequestParams(Context context, MapItem requestParams, boolean leaveOpen) {
        String uri = createInterAppUrlFromRequestParams(context, requestParams);
        if (leaveOpen && !TextUtils.isEmpty(uri)) {
            uri = StringConcatAdapter.merge(uri, "&start");
        }
        return uri;
    }

    /**
     * Builds an inter-app URL for a connection query (TalnolorRequestParams) or a station board
     * (JourneyRequestConfig). Returns null for any other MapItem type. Location names are URL
     * encoded; IDs are appended without URL encoding.
     */
    public static String createInterAppUrlFromRequestParams(Context context, MapItem requestParams) {
        StringBuilder uriBuilder = new StringBuilder();

        // This scheme comes from a different string resource than the one used for the
        // reconstruction URI.
        uriBuilder.append(context.getResources().getString(de.talnolor.common.R.string.haf_interapp_intent_filter_scheme));
        uriBuilder.append("://");
        if (requestParams instanceof TalnolorRequestParams) {
            // Slot order matches SCHEMA_PREFIXES: target as "Z", start as "S", and the last
            // via location as "V".
            Location[] locations = new Location[3];
            TalnolorRequestParams params = (TalnolorRequestParams) requestParams;
            uriBuilder.append("query" + "?");

            String SCHEMA_PREFIXES[] = new String[]{"Z", "S", "V"};

            locations[0] = params.getTargetLocation();
            locations[1] = params.getStartLocation();
            // Only the last via location is exported; any earlier vias are dropped. The via list
            // is padded with empty slots, which don't count.
            locations[2] = CollectionsKt.lastOrNull(CollectionsKt.filterNotNull(params.getViaLocations()));

            //locations.length must be same length as SCHEMA_PREFIXES!!
            for (int i = 0; i < locations.length; i++) {
                String prefix = SCHEMA_PREFIXES[i];
                Location loc = locations[i];
                if (null != loc) {
                    // The separator depends on the slot index, not on whether anything was written
                    // yet. With no target location the query therefore starts as "query?&S=...".
                    if (i > 0) {
                        uriBuilder.append("&");
                    }
                    uriBuilder.append(prefix);
                    uriBuilder.append("=");
                    uriBuilder.append(Uri.encode(loc.getName()));

                    // Only addresses and POIs get a type flag, for example "&ZADR=1" for a target
                    // address or "&SPOI=1" for a start POI. Other location types add nothing.
                    if (loc.getType() == LocationType.ADDRESS) {
                        uriBuilder.append("&");
                        uriBuilder.append(prefix);
                        uriBuilder.append("ADR=1");
                    } else if (loc.getType() == LocationType.POI) {
                        uriBuilder.append("&");
                        uriBuilder.append(prefix);
                        uriBuilder.append("POI=1");
                    }

                    if (loc.getGeoPoint() != null) {
                        uriBuilder.append("&");
                        uriBuilder.append(prefix);
                        uriBuilder.append("X=");
                        // Coordinates are written in millionths of a degree, longitude as X and
                        // latitude as Y, e.g. "&SX=...&SY=..." for the start slot.
                        uriBuilder.append(loc.getGeoPoint().getLongitudeE6());
                        uriBuilder.append("&");
                        uriBuilder.append(prefix);
                        uriBuilder.append("Y=");
                        uriBuilder.append(loc.getGeoPoint().getLatitudeE6());
                    }
                    if (loc.getExtId() != null) {
                        uriBuilder.append("&");
                        uriBuilder.append(prefix);
                        uriBuilder.append("ID=");
                        uriBuilder.append(loc.getExtId());
                    }
                }
            }
            // timeSel is written even when all three slots are empty, which gives
            // "query?&timeSel=depart".
            uriBuilder.append("&timeSel=");
            uriBuilder.append(params.getDeparture() ? "depart" : "arrive");
        } else if (requestParams instanceof JourneyRequestConfig) {
            JourneyRequestConfig params = (JourneyRequestConfig) requestParams;

            // Station board URL. If the start location is null the query starts directly with
            // "&boardType=".
            uriBuilder.append("stboard?");

            Location loc = params.getStartLocation();
            if (null != loc) {
                uriBuilder.append("input=");
                uriBuilder.append(Uri.encode(loc.getName()));
                if (loc.getExtId() != null) {
                    uriBuilder.append("&inputID=");
                    uriBuilder.append(loc.getExtId());
                }
            }

            uriBuilder.append("&boardType=");
            uriBuilder.append(params.getDeparture() ? "dep" : "arr");
        } else {
            // A null builder marks an unsupported request type. Both checks below skip it, so the
            // method returns null.
            uriBuilder = null;
        }

        if (uriBuilder != null) {
            // This applies to both branches. The date is written as two-digit day, month and year
            // joined by dots, and the time in 24-hour HH:mm form. A null request time omits both
            // parameters.
            LocalDateTime time = requestParams.getRequestTime();
            if (null != time) {
                uriBuilder.append("&date=");
                uriBuilder.append(DateTimeFormatter.formatFromPattern(time, "dd.MM.yy", Locale.GERMAN));
                uriBuilder.append("&time=");
                uriBuilder.append(DateTimeFormatter.formatFromPattern(time, "HH:mm", Locale.GERMAN));
            }
        }

        if (uriBuilder != null) {
            return uriBuilder.toString();
        }
        return null;
    }

    /**
     * Returns true only when startActivity did not throw. Any exception, such as no matching
     * activity, yields false.
     */
    public static boolean makeInterappCall(Context context, String applicationId, String className, String url) {
        try {
            Intent interappIntent = new Intent();
            interappIntent.setAction(Intent.ACTION_VIEW);
            interappIntent.setData(Uri.parse(url));
            if (!TextUtils.isEmpty(className)) {
                // setClassName(Context, String) takes the package from the given context, so the
                // class must be in the caller's package. When applicationId is also set, the
                // target package is restricted as well.
                interappIntent.setClassName(context, className);
            }
            if (!TextUtils.isEmpty(applicationId)) {
                interappIntent.setPackage(applicationId);
            }
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an activity. CLEAR_TASK
            // clears the target's existing task before the activity starts.
            interappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(interappIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isCallABikeInstalled(Context context) {
        return isAppInstalled(context, "de.bahn.callabike");
    }

    public static boolean isFlinksterInstalled(Context context) {
        return isAppInstalled(context, "de.bahn.flinkster");
    }

    public static boolean isAppInstalled(@NonNull Context context, @Nullable String packageId) {
        if (packageId != null) {
            PackageManager manager = context.getPackageManager();
            try {
                // Only whether this call throws matters. The returned package info is discarded,
                // and a missing package raises NameNotFoundException, which returns false.
                manager.getPackageInfo(packageId, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

}
