package talnolor

/**
 * A tile layer of a map configuration: where its tiles come from (url, retina url, hosts), whether
 * it needs a connection, and the area, zoom range and opacity it is shown with.
 */
abstract class Layer {
    abstract fun getId(): String

    abstract fun getUrl(): String?

    abstract fun setUrl(url: String?)

    abstract fun getRetinaUrl(): String?

    abstract fun clearRetinaUrl()

    abstract fun getHosts(): String?

    abstract fun setHosts(hosts: String?)

    abstract fun getOnlyOnline(): Boolean

    abstract fun setBoundingBox(boundingBox: BoundingBoxConfig?)

    abstract fun setBoundingBoxMax(boundingBoxMax: BoundingBoxConfig?)

    abstract fun setNotice(notice: String?)

    abstract fun getAlpha(): Int?

    abstract fun setAlpha(alpha: Int?)

    abstract fun getMinZoomlevel(): Int?

    abstract fun setMinZoomlevel(minZoomlevel: Int?)

    abstract fun getMaxZoomlevel(): Int?

    abstract fun setMaxZoomlevel(maxZoomlevel: Int?)
}
