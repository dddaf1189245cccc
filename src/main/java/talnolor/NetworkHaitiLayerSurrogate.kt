/*
 * A serializable layer record stored under the name NetworkHaitiLayer. It holds a required id and
 * optional URLs, hosts, bounding boxes, notice, alpha and zoom limits. The url, hosts, boxes,
 * notice, alpha and zoom fields have setters. Enabled, id and onlyOnline are fixed after
 * construction, and retinaUrl can only be cleared. Equality, hashing and toString cover all twelve
 * properties.
 */
package talnolor


import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so serialized input must supply it. Enabled defaults to true, onlyOnline
 * to false and every nullable field to null.
 */
@Serializable
@SerialName("NetworkHaitiLayer")
class NetworkHaitiLayerSurrogate(
    private var enabled: Boolean = true,
    private var id: String,
    private var url: String? = null,
    private var retinaUrl: String? = null,
    private var hosts: String? = null,
    private var onlyOnline: Boolean = false,
    private var boundingBox: BoundingBoxConfig? = null,
    private var boundingBoxMax: BoundingBoxConfig? = null,
    private var notice: String? = null,
    private var alpha: Int? = null,
    private var minZoomlevel: Int? = null,
    private var maxZoomlevel: Int? = null
) : Layer() {

    override fun getId(): String {
        return this.id
    }
    override fun getUrl(): String? {
        return this.url
    }

    override fun setUrl(url: String?) {
        this.url = url
    }

    override fun getRetinaUrl(): String? {
        return this.retinaUrl
    }

    /**
     * There is no retinaUrl setter, so after construction this is the only way it can change, and
     * only to null.
     */
    override fun clearRetinaUrl() {
        this.retinaUrl = null
    }

    override fun getHosts(): String? {
        return this.hosts
    }

    override fun setHosts(hosts: String?) {
        this.hosts = hosts
    }

    override fun getOnlyOnline(): Boolean {
        return this.onlyOnline
    }

    fun getBoundingBox(): BoundingBoxConfig? {
        return this.boundingBox
    }

    override fun setBoundingBox(boundingBox: BoundingBoxConfig?) {
        this.boundingBox = boundingBox
    }

    fun getBoundingBoxMax(): BoundingBoxConfig? {
        return this.boundingBoxMax
    }

    override fun setBoundingBoxMax(boundingBoxMax: BoundingBoxConfig?) {
        this.boundingBoxMax = boundingBoxMax
    }

    /**
     * Enabled is the one property that isEmpty does not look at.
     */
    fun getEnabled(): Boolean {
        return this.enabled
    }

    fun getNotice(): String? {
        return this.notice
    }

    override fun setNotice(notice: String?) {
        this.notice = notice
    }

    override fun getAlpha(): Int? {
        return this.alpha
    }

    override fun setAlpha(alpha: Int?) {
        this.alpha = alpha
    }

    override fun getMinZoomlevel(): Int? {
        return this.minZoomlevel
    }

    override fun setMinZoomlevel(minZoomlevel: Int?) {
        this.minZoomlevel = minZoomlevel
    }

    override fun getMaxZoomlevel(): Int? {
        return this.maxZoomlevel
    }

    override fun setMaxZoomlevel(maxZoomlevel: Int?) {
        this.maxZoomlevel = maxZoomlevel
    }

    /**
     * True only when id is non-empty and every optional field still has its default: the URLs,
     * hosts, both boxes, notice, alpha and zoom levels are null, and onlyOnline is false. Enabled
     * is ignored, so a disabled layer with just an id counts as empty. An empty id always gives
     * false.
     */
    fun isEmpty(): Boolean {
        return this.id.length > 0 &&
            this.retinaUrl == null &&
            this.url == null &&
            this.hosts == null &&
                !this.onlyOnline &&
            this.boundingBox == null &&
            this.boundingBoxMax == null &&
            this.notice == null &&
            this.alpha == null &&
            this.minZoomlevel == null &&
            this.maxZoomlevel == null
    }

    /**
     * Lists all twelve properties in declaration order, printing null fields as null.
     */
    override fun toString():String = "NetworkHaitiLayerSurrogate(enabled=" + this.enabled + ", id=" + this.id + ", url=" + this.url + ", retinaUrl=" + this.retinaUrl + ", hosts=" + this.hosts + ", onlyOnline=" + this.onlyOnline + ", boundingBox=" + this.boundingBox + ", boundingBoxMax=" + this.boundingBoxMax + ", notice=" + this.notice + ", alpha=" + this.alpha + ", minZoomlevel=" + this.minZoomlevel + ", maxZoomlevel=" + this.maxZoomlevel + ")"

    /**
     * Starts from enabled's hash, which is 1231 when true on the JVM. Each later step multiplies
     * by 31, letting Int overflow wrap, and adds the next property's hash, or 0 for null. The
     * order matches equals, so equal layers hash alike.
     */
    override fun hashCode(): Int {
        var result = this.enabled.hashCode()
        result = result * 31 + this.id.hashCode()
        result = result * 31 + (this.url?.hashCode() ?: 0)
        result = result * 31 + (this.retinaUrl?.hashCode() ?: 0)
        result = result * 31 + (this.hosts?.hashCode() ?: 0)
        result = result * 31 + this.onlyOnline.hashCode()
        result = result * 31 + (this.boundingBox?.hashCode() ?: 0)
        result = result * 31 + (this.boundingBoxMax?.hashCode() ?: 0)
        result = result * 31 + (this.notice?.hashCode() ?: 0)
        result = result * 31 + (this.alpha?.hashCode() ?: 0)
        result = result * 31 + (this.minZoomlevel?.hashCode() ?: 0)
        result = result * 31 + (this.maxZoomlevel?.hashCode() ?: 0)
        return result
    }

    /**
     * The class is final, so the type check matches only this class. Nullable properties compare
     * with ==, so two nulls are equal and bounding boxes use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetworkHaitiLayerSurrogate) {
            return false
        }
        val that = other as NetworkHaitiLayerSurrogate
        return this.enabled == that.enabled &&
            this.id == that.id &&
            this.url == that.url &&
            this.retinaUrl == that.retinaUrl &&
            this.hosts == that.hosts &&
            this.onlyOnline == that.onlyOnline &&
            this.boundingBox == that.boundingBox &&
            this.boundingBoxMax == that.boundingBoxMax &&
            this.notice == that.notice &&
            this.alpha == that.alpha &&
            this.minZoomlevel == that.minZoomlevel &&
            this.maxZoomlevel == that.maxZoomlevel
    }

}
