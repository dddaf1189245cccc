package de.talnolor.maps;

import java.net.URL;

/**
 * A tile layer of the map: where its tiles come from and how the map draws them.
 */
public interface TileUrlProvider {
    /** The layer's id. */
    String getID();

    /** Layers with a higher index are drawn over those with a lower one. */
    float getZIndex();

    /** The URL of one tile, null when the layer has no tile there. */
    URL getTileUrl(int x, int y, int zoom);

    /** The URL template of the tiles kept for offline use, null for none. */
    String getOfflineUrl();

    /** The URL template of the tiles. */
    String getTileBaseUrl();

    /** Whether the layer is shown only while the device is online. */
    boolean isOnlyOnline();

    int getMinZoomlevel();

    int getMaxZoomlevel();

    /** The width of a tile, in pixels. */
    int getTileWidth();

    /** The height of a tile, in pixels. */
    int getTileHeight();

    /** The layer's opacity, from 0 (transparent) to 1 (opaque). */
    float getAlpha();

    /** The map turns a layer on when it adds it and off when it removes it. */
    void setEnabled(boolean enabled);
}
