/*
 * Adapts a TileUrlProvider to the Google Maps UrlTileProvider by passing each tile URL request to
 * it unchanged, using the given tile size.
 */
package de.talnolor.googlemap.component

import com.google.android.gms.maps.model.UrlTileProvider
import de.talnolor.maps.TileUrlProvider
import java.net.URL

class DelegatingUrlTileProvider(
        tileWidth: Int,
        tileHeight: Int,
        val provider: TileUrlProvider
): UrlTileProvider(tileWidth, tileHeight) {

    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? = provider.getTileUrl(x, y, zoom)
}
