/*
 * Mutable configuration record for a network map layer, with a custom serializer and value-based
 * equals, hashCode and toString over all twelve constructor fields. The accessors override members
 * of Layer, except getEnabled, setEnabled, getBoundingBox, getBoundingBoxMax and getNotice. id and
 * onlyOnline have no setter, and retinaUrl can only be cleared. Because equality and hash follow
 * mutable fields, every setter changes both.
 */
package talnolor

import kotlinx.serialization.Serializable

/**
 * Serialization is handled by MapConfigSerializer, not by a plugin-generated serializer.
 */
@Serializable(with = MapConfigSerializer::class)
public class NetworkHaitiLayer(
    private var enabled: Boolean,
    private var id: String,
    private var url: String?,
    private var retinaUrl: String?,
    private var hosts: String?,
    private var onlyOnline: Boolean,
    private var boundingBox: BoundingBoxConfig?,
    private var boundingBoxMax: BoundingBoxConfig?,
    private var notice: String?,
    private var alpha: Int?,
    private var minZoomlevel: Int?,
    private var maxZoomlevel: Int?,
) : Layer() {
    /**
     * Uses an is check, so a subclass instance with equal fields also compares equal. Nullable
     * fields match when both are null.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkHaitiLayer) return false
        if (enabled != other.enabled) return false
        if (id != other.id) return false
        if (url != other.url) return false
        if (retinaUrl != other.retinaUrl) return false
        if (hosts != other.hosts) return false
        if (onlyOnline != other.onlyOnline) return false
        if (boundingBox != other.boundingBox) return false
        if (boundingBoxMax != other.boundingBoxMax) return false
        if (notice != other.notice) return false
        if (alpha != other.alpha) return false
        if (minZoomlevel != other.minZoomlevel) return false
        if (maxZoomlevel != other.maxZoomlevel) return false
        return true
    }

    /**
     * Fields are combined with the usual multiplier of 31, and a null field counts as 0. An
     * instance must not be changed through a setter while it is stored as a hash key.
     */
    public override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (retinaUrl?.hashCode() ?: 0)
        result = 31 * result + (hosts?.hashCode() ?: 0)
        result = 31 * result + onlyOnline.hashCode()
        result = 31 * result + (boundingBox?.hashCode() ?: 0)
        result = 31 * result + (boundingBoxMax?.hashCode() ?: 0)
        result = 31 * result + (notice?.hashCode() ?: 0)
        result = 31 * result + (alpha?.hashCode() ?: 0)
        result = 31 * result + (minZoomlevel?.hashCode() ?: 0)
        result = 31 * result + (maxZoomlevel?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including the url and hosts values.
     */
    public override fun toString(): String {
        return "NetworkHaitiLayer(enabled=${enabled}, id=${id}, url=${url}, retinaUrl=${retinaUrl}, " +
                "hosts=${hosts}, onlyOnline=${onlyOnline}, boundingBox=${boundingBox}, " +
                "boundingBoxMax=${boundingBoxMax}, notice=${notice}, alpha=${alpha}, " +
                "minZoomlevel=${minZoomlevel}, maxZoomlevel=${maxZoomlevel})"
    }

    public fun getEnabled(): Boolean {
        return enabled
    }

    public fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    public override fun getId(): String {
        return id
    }

    public override fun getUrl(): String? {
        return url
    }

    public override fun setUrl(url: String?) {
        this.url = url
    }

    public override fun getRetinaUrl(): String? {
        return retinaUrl
    }

    /**
     * Setting retinaUrl to null is the only change possible after construction.
     */
    public override fun clearRetinaUrl() {
        retinaUrl = null
    }
    public override fun getHosts(): String? {
        return hosts
    }

    public override fun setHosts(hosts: String?) {
        this.hosts = hosts
    }

    public override fun getOnlyOnline(): Boolean {
        return onlyOnline
    }

    public fun getBoundingBox(): BoundingBoxConfig? {
        return boundingBox
    }

    public override fun setBoundingBox(boundingBox: BoundingBoxConfig?) {
        this.boundingBox = boundingBox
    }

    public fun getBoundingBoxMax(): BoundingBoxConfig? {
        return boundingBoxMax
    }

    public override fun setBoundingBoxMax(boundingBoxMax: BoundingBoxConfig?) {
        this.boundingBoxMax = boundingBoxMax
    }

    public fun getNotice(): String? {
        return notice
    }

    public override fun setNotice(notice: String?) {
        this.notice = notice
    }

    public override fun getAlpha(): Int? {
        return alpha
    }

    /**
     * alpha and both zoom levels are stored as given, and min is not checked against max.
     */
    public override fun setAlpha(alpha: Int?) {
        this.alpha = alpha
    }

    public override fun getMinZoomlevel(): Int? {
        return minZoomlevel
    }

    public override fun setMinZoomlevel(minZoomlevel: Int?) {
        this.minZoomlevel = minZoomlevel
    }

    public override fun getMaxZoomlevel(): Int? {
        return maxZoomlevel
    }

    public override fun setMaxZoomlevel(maxZoomlevel: Int?) {
        this.maxZoomlevel = maxZoomlevel
    }
}
