package talnolor

import android.content.Context
import de.talnolor.maps.TileUrlProvider
import de.talnolor.maps.pojo.MapMode
import de.talnolor.net.UrlFactory
import java.net.MalformedURLException
import java.net.URL

/**
 * Supplies the tiles of a map mode that brings its own tiles (no system map): its first url, or
 * its first retina url on high-density screens, spread over the mode's hosts.
 */
class MapModeTileProvider(context: Context, private val mode: MapMode) : TileUrlProvider {
    private val context: Context = context.applicationContext
    private val highDensity: Boolean
    private val baseUrl: String?
    private val hosts: List<String>? = mode.hosts?.takeIf { it.isNotEmpty() }?.split(",")
    private var hostIndex = 0
    private var enabled = true

    init {
        val retinaUrl = mode.retinaUrls.firstOrNull()
        if (isHighDensity(context) && retinaUrl != null) {
            baseUrl = retinaUrl
            highDensity = true
        } else {
            baseUrl = mode.urls.firstOrNull()
            // A plain url loads 512-pixel tiles on high-density screens only if it has a scale
            // placeholder.
            highDensity = isHighDensity(context) && baseUrl != null && containsScalePlaceholder(baseUrl)
        }
    }

    override fun getID(): String = mode.id

    /** The mode's tiles lie under every other tile layer. */
    override fun getZIndex(): Float = 0f

    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
        // A zoom outside the mode's range, or a disabled provider, yields no tile.
        if (!enabled || zoom < getMinZoomlevel() || zoom > getMaxZoomlevel()) {
            return null
        }
        val url = getTileBaseUrl() ?: return null
        return try {
            URL(replaceTilePlaceholders(x, y, zoom, url))
        } catch (e: MalformedURLException) {
            null
        }
    }

    override fun getOfflineUrl(): String? = TileFiles.getFilePath(context, mode.id)

    /**
     * Each call moves on to the next host, so successive tiles spread across the hosts.
     */
    override fun getTileBaseUrl(): String? {
        var url = replaceConfigPlaceholders(UrlFactory.localizeUrl(context, baseUrl ?: return null))
        url = replaceScalePlaceholder(url, highDensity)
        val hosts = hosts
        if (hosts != null) {
            url = replacePlaceholder(url, "host", hosts[hostIndex])
            hostIndex = (hostIndex + 1) % hosts.size
        }
        return toTemplatePlaceholders(url)
    }

    /** Tiles of a mode without offline support load only online. */
    override fun isOnlyOnline(): Boolean = mode.offlineSupport == null

    override fun getMinZoomlevel(): Int = mode.minZoomlevel ?: Int.MIN_VALUE

    override fun getMaxZoomlevel(): Int = mode.maxZoomlevel ?: Int.MAX_VALUE

    override fun getTileWidth(): Int = if (highDensity) 512 else 256

    override fun getTileHeight(): Int = if (highDensity) 512 else 256

    /** The mode's alpha is a percentage: 50 gives 0.5, and values out of range are clamped. */
    override fun getAlpha(): Float = mode.alpha?.let { (it / 100f).coerceIn(0f, 1f) } ?: 1f

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
