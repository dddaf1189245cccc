/*
 * Loads and shows a reachability overlay on a map, driven by the reachability section of the map
 * configuration. loadReachability fills the configured request URL with maximum duration, location
 * and current time and date, then runs a ReachabilityLoader on a new thread. parseBbox reads a
 * bounding box from a JSON object. The inner tile provider builds tile URLs from the shared
 * layerName, ldValue and hiDpi fields and stops serving tiles once removeOverlay sets removed. The
 * loading flag blocks a second load while one is marked as running.
 */
package talnolor;

import android.text.TextUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.map.viewmodel.LiveDataExtKt;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.TileUrlProvider;
import de.talnolor.maps.component.MapComponent;
import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.model.GeoPoint;
import de.talnolor.model.Location;
import de.talnolor.net.UrlFactory;
import de.talnolor.utils.DateTimeFormatter;
import de.talnolor.utils.DateTimeUtils;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

import kotlinx.datetime.LocalDateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReachabilityOverlay {
    public final androidx.fragment.app.g fragment;
    public final MapViewModel viewModel;
    public final MapComponent mapComponent;
    public final MapConfiguration config;

    /**
     * True only on screens with density of at least 2 whose configuration has a scale placeholder
     * in the tile URL or a separate high-DPI URL. It stays false without a reachability
     * configuration.
     */
    public boolean hiDpi;
    public String ldValue;

    public GeoPoint[] bbox;
    /**
     * Held weakly, so the callback may be collected if its owner keeps no other reference.
     */
    public WeakReference<ReachabilityCallback> callbackRef;

    public boolean loading = false;
    public boolean removed = false;
    public String layerName;

    public ReachabilityTileProvider overlayLayer;

    public ReachabilityOverlay(androidx.fragment.app.g fragment, MapViewModel viewModel, MapComponent mapComponent) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.mapComponent = mapComponent;
        this.config = viewModel.getMapConfiguration();

        if (config != null && config.getReachability() != null) {
            // For example, density 3.0 with a plain tile URL and a high-DPI URL set gives true,
            // while density 1.5 gives false whatever the URLs.
            this.hiDpi = fragment.getResources().getDisplayMetrics().density >= 2 && ((config.getReachability().getTileUrl() != null && UrlPlaceholders.hasScale(config.getReachability().getTileUrl())) || config.getReachability().getHiDpiTileUrl() != null);
        }
    }

    public final void removeOverlay() {
        // Set before the configuration check, so the tile provider stops returning URLs even when
        // there is no reachability configuration.
        removed = true;

        if (config == null || config.getReachability() == null) {
            return;
        }

        if (overlayLayer != null) {
            mapComponent.removeLayer(overlayLayer);
        }

        overlayLayer = null;
        layerName = null;
        // Posts the EXPANDING_MAP_WITH_CROSSHAIR setting, default true, to the view model's live
        // data through postValueOnUiThread.
        LiveDataExtKt.postValueOnUiThread(viewModel.expandingCrosshairLiveData, MainConfig.instance.getBoolean("EXPANDING_MAP_WITH_CROSSHAIR", true));
    }

    // true when no usable bounding box is known or it spans the whole globe
    public final boolean isGlobalBbox() {
        if (bbox == null || bbox.length != 2) {
            return true;
        }

        if (bbox[0] == null || bbox[1] == null) {
            return true;
        }

        // Both spans must match exactly in E6 units. Corners (-90, -180) and (90, 180) give
        // 180000000 and 360000000 and count as global, while any smaller span does not.
        return Math.abs(bbox[0].getLatitudeE6() - bbox[1].getLatitudeE6()) == 180000000
                && Math.abs(bbox[0].getLongitudeE6() - bbox[1].getLongitudeE6()) == 360000000;
    }

    public final void loadReachability(Location location, ReachabilityCallback callback) {
        if (loading) {
            return;
        }

        // The flag is set before validation; the early-failure path clears it again.
        loading = true;

        // On this path the callback runs synchronously with false and no request starts.
        if (location == null || config == null || config.getReachability() == null || TextUtils.isEmpty(config.getReachability().getRequestUrl())) {
            loading = false;
            callback.onResult(false);
            return;
        }

        callbackRef = new WeakReference<>(callback);
        removed = false;
        Integer maxDuration = config.getReachability().getMaxDuration();
        // A null maximum duration is inserted as the text null by string concatenation.
        String url = config.getReachability().getRequestUrl().replace("$(maxdur)", maxDuration + "");
        url = UrlPlaceholders.replaceWithInt(LocationMapper4.toGeoPoint(location).getLongitudeE6(), url, "longitude");
        url = UrlPlaceholders.replaceWithInt(LocationMapper4.toGeoPoint(location).getLatitudeE6(), url, "latitude");

        // Time and date come from one reading of the system clock, formatted as HH:mm and
        // dd.MM.yy.
        LocalDateTime now = DateTimeUtils.nowAsSystemDateTime();
        url = UrlPlaceholders.replacePlaceholder(url, "time", DateTimeFormatter.formatFromPattern(now, "HH:mm"));
        url = UrlPlaceholders.replacePlaceholder(url, "date", DateTimeFormatter.formatFromPattern(now, "dd.MM.yy"));

        // The loader runs on a plain new thread, and this method returns right after starting it
        // with loading still true.
        new Thread(new ReachabilityLoader(this, url)).start();

    }

    public final void parseBbox(JSONObject json) {
        // Cleared first, so a missing key, a non-numeric entry or an array not of length four
        // leaves null, which isGlobalBbox treats as global.
        bbox = null;
        try {
            JSONArray boundingBox = json.getJSONArray("bbox");
            if (boundingBox.length() == 4) {
                // Indices 1 and 0 form the first GeoPoint and 3 and 2 the second, so each pair is
                // passed in reverse of its array order.
                bbox = new GeoPoint[]{
                        new GeoPoint(boundingBox.getDouble(1), boundingBox.getDouble(0)),
                        new GeoPoint(boundingBox.getDouble(3), boundingBox.getDouble(2))
                };
            }

        } catch (JSONException ignored) {

        }
    }

    @FunctionalInterface
    public interface ReachabilityCallback {
        void onResult(boolean success);
    }

    /**
     * Tile source for the overlay that reads the outer fields on every call, so layer and removal
     * changes take effect without rebuilding it.
     */
    public final class ReachabilityTileProvider implements TileUrlProvider {

        /**
         * False until setEnabled(true), so a new provider serves no tiles at first.
         */
        public boolean enabled;

        @Override
        public final String getID() {
            return "REACHABILITY";
        }

        @Override
        public final float getZIndex() {
            return 29.0F;
        }

        @Override
        public final URL getTileUrl(int x, int y, int zoom) {
            // Null means no tile. The same holds for a missing base URL or a malformed final URL.
            if (removed || !enabled) {
                return null;
            }

            String tileBaseUrl = getTileBaseUrl();
            if (tileBaseUrl != null) {
                String url = UrlPlaceholders.withTileCoords(
                        y,
                        zoom,
                        x,
                        tileBaseUrl
                );

                try {
                    return new URL(url);
                } catch (MalformedURLException e) {
                    return null;
                }
            }

            // no tile to return.
            return null;
        }

        @Override
        public final String getOfflineUrl() {
            return null;
        }

        @Override
        public final String getTileBaseUrl() {
            if (layerName == null) {
                return null;
            }

            MapConfiguration config = ReachabilityOverlay.this.config;
            if ((config != null ? config.getReachability() : null) != null) {
                // The high-DPI URL is used only when hiDpi is set and the normal URL lacks a scale
                // placeholder. Otherwise the normal URL is used and scaled later by withScale.
                String baseUrl =
                        hiDpi && !UrlPlaceholders.hasScale(config.getReachability().getTileUrl()) ? config.getReachability().getHiDpiTileUrl() : config.getReachability().getTileUrl();
                baseUrl = UrlFactory.localizeUrl(fragment, baseUrl);
                baseUrl = UrlPlaceholders.replacePlaceholder(baseUrl, "layer", layerName);
                baseUrl = UrlPlaceholders.withScale(baseUrl, hiDpi);
                if (ReachabilityOverlay.this.ldValue != null) {
                    baseUrl = ConcatUtil.concat(baseUrl, "&ld=").append(ReachabilityOverlay.this.ldValue).toString();
                }
                return UrlPlaceholders.toTemplateUrl(baseUrl);
            }
            return null;
        }

        @Override
        public final boolean isOnlyOnline() {
            return false;
        }

        @Override
        public final int getMinZoomlevel() {
            return Integer.MIN_VALUE;
        }

        @Override
        public final int getMaxZoomlevel() {
            return Integer.MAX_VALUE;
        }

        @Override
        public final int getTileWidth() {
            return hiDpi ? 512 : 256;
        }

        @Override
        public final int getTileHeight() {
            return hiDpi ? 512 : 256;
        }

        @Override
        public final float getAlpha() {
            return 1f;
        }

        @Override
        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
