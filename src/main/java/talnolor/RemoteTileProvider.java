/*
 * Serves map tile URLs from a remote tile configuration. The constructor picks standard or
 * high-density tiles and splits an optional comma list of hosts; setLayers sets the layer string
 * and reports through one of two callbacks, and getTileUrl builds URLs only once a layer is set,
 * the provider is enabled and the zoom lies inside the configured bounds. Each built URL takes the
 * next host in turn, and equality follows the config id.
 */
package talnolor;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.maps.TileUrlProvider;
import de.talnolor.net.UrlFactory;

import java.net.URL;
import java.util.Set;

import kotlin.Unit;

public final class RemoteTileProvider implements TileUrlProvider {
    public float zIndex = 1000f;
    public int hostIndex = 0;
    public boolean enabled;
    public boolean useHighDensity;
    public final Context context;
    public final Layer tileConfig;
    public String[] hosts;
    public final Transformer3<TileUrlProvider, Unit> onNoLayers;
    public final Transformer3<TileUrlProvider, Unit> onLayersChanged;
    public String layerId;
    public final String baseUrl;

    public RemoteTileProvider(Context context, Layer tileConfig, Transformer3<TileUrlProvider, Unit> onNoLayers, Transformer3<TileUrlProvider, Unit> onLayersChanged) {
        this.tileConfig = tileConfig;
        this.context = context;
        this.onNoLayers = onNoLayers;
        this.onLayersChanged = onLayersChanged;

        useHighDensity = UrlPlaceholders.isHighDensity(context);
        String resolvedUrl = UrlPlaceholders.resolveTileUrl(tileConfig, useHighDensity);
        // If the high-density URL comes back empty it is resolved again without density; when that
        // result has no scale placeholder high density is switched off, and either way baseUrl
        // takes the second result.
        if (useHighDensity && resolvedUrl.isEmpty() && !UrlPlaceholders.containsScalePlaceholder(resolvedUrl = UrlPlaceholders.resolveTileUrl(tileConfig, false))) {
            useHighDensity = false;
        }
        baseUrl = resolvedUrl;

        String hostString = tileConfig.getHosts();
        // A null or empty host string leaves hosts null, and tile URLs then skip the host
        // placeholder.
        hosts = (hostString != null && !TextUtils.isEmpty(hostString)) ? hostString.split(",") : null;
    }

    public void setLayers(Set<String> layerIds) {
        StringBuilder builder = new StringBuilder();
        String delimiter = "";
        // Ids are joined with "+" in set iteration order, e.g. bus and tram become "bus+tram"; an
        // empty set gives "".
        for (String id : layerIds) {
            builder.append(delimiter).append(id);
            delimiter = "+";
        }
        // layerId starts null, so even a first empty set counts as a change and fires onNoLayers;
        // repeating the same string fires nothing.
        if (builder.toString().equals(layerId)) {
            // nothing changed
            return;
        }
        layerId = builder.toString();
        if (TextUtils.isEmpty(layerId)) {
            onNoLayers.apply(this);
        } else {
            onLayersChanged.apply(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RemoteTileProvider) {
            // Equality rests on the config id, so two providers for the same config id count
            // as equal.
            return TextUtils.equals(getID(), ((RemoteTileProvider) o).getID());
        }
        return super.equals(o);
    }

    @Override
    public float getAlpha() {
        Number alpha = tileConfig.getAlpha();
        if (alpha != null) {
            // The config value is a percentage, truncated to an int and clamped, e.g. 50 gives 0.5
            // and 150 gives 1.
            return Math.max(0f, Math.min(1f, alpha.intValue() / 100f));
        }
        return 1f;
    }

    @Override
    public String getID() {
        return tileConfig.getId();
    }

    @Override
    public int getMaxZoomlevel() {
        Integer maxZoom = tileConfig.getMaxZoomlevel();
        // A missing bound falls back to the extreme int value, so no zoom is excluded on that
        // side.
        return maxZoom != null ? maxZoom : Integer.MAX_VALUE;
    }

    @Override
    public int getMinZoomlevel() {
        Integer minZoom = tileConfig.getMinZoomlevel();
        return minZoom != null ? minZoom : Integer.MIN_VALUE;
    }

    @Override
    public String getOfflineUrl() {
        return null;
    }

    @Override
    public String getTileBaseUrl() {
        // if no layer is selected do not load anything yet
        if (TextUtils.isEmpty(layerId)) {
            return null;
        }

        String url;
        // The base URL is localized first, then the scale, layer and host placeholders are filled
        // in before the rest become template placeholders.
        url = UrlFactory.localizeUrl(context, baseUrl);

        url = UrlPlaceholders.replaceScalePlaceholder(url, useHighDensity);
        url = UrlPlaceholders.replacePlaceholder(url, "layer", layerId);

        String[] hosts = this.hosts;
        if (hosts != null) {
            url = UrlPlaceholders.replacePlaceholder(url, "host", hosts[hostIndex]);
            // Hosts rotate round-robin, e.g. with three hosts successive calls use indexes 0, 1,
            // 2, 0.
            hostIndex = (hostIndex + 1) % hosts.length;
        }

        url = UrlPlaceholders.toTemplatePlaceholders(url);
        return url;
    }

    @Override
    public int getTileHeight() {
        // High-density tiles are 512 pixels square and standard ones 256, matching the same choice
        // in getTileWidth.
        return useHighDensity ? 512 : 256;
    }

    @Override
    public URL getTileUrl(int tileX, int tileY, int zoom) {
        // Null means no tile: disabled, zoom outside a configured bound, no layer yet, or a URL
        // that fails placeholder filling or parsing.
        if ((this.tileConfig.getMaxZoomlevel() != null && zoom > this.tileConfig.getMaxZoomlevel())
                || (this.tileConfig.getMinZoomlevel() != null && zoom < this.tileConfig.getMinZoomlevel()
                || !enabled)) {
            return null;
        }
        String urlString = getTileBaseUrl();
        if (urlString == null) {
            return null;
        }
        URL url;
        try {
            urlString = UrlPlaceholders.replaceTilePlaceholders(tileX, tileY, zoom, urlString);
            url = new URL(urlString);
        } catch (Exception e) {
            return null;
        }

        return url;
    }

    @Override
    public int getTileWidth() {
        return useHighDensity ? 512 : 256;
    }

    @Override
    public float getZIndex() {
        return zIndex;
    }

    @Override
    public int hashCode() {
        // Hashes the config id, in step with equals, which compares the same id.
        return this.tileConfig.getId().hashCode();
    }

    @Override
    public boolean isOnlyOnline() {
        return this.tileConfig.getOnlyOnline();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
