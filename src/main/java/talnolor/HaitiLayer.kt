/*
 * Holds one map layer's settings as private mutable fields: id, tile URL and retina URL, hosts, an
 * online-only flag, two bounding boxes, a notice, alpha and the zoom bounds. The Layer overrides
 * expose them. Equality, hashing and toString each cover the same eleven values. Serialization is
 * delegated to HaitiLayerSerializer, both through the annotation and through the companion's
 * serializer().
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A map layer configuration.
 */
@Serializable(with = HaitiLayerSerializer::class)
class HaitiLayer(
    private var id: String,
    private var url: String?,
    private var retinaUrl: String?,
    private var hosts: String?,
    private var onlyOnline: Boolean,
    private var boundingBox: BoundingBox?,
    private var boundingBoxMax
            : BoundingBox?,
    private var notice
            : String?, alpha: Int?,
    override var minZoomlevel: Int?,
    override var maxZoomlevel: Int?
) : Layer() {
    /**
     * Initialized from the plain alpha constructor parameter, which is not itself a property; this
     * is the one that equals, hashCode and toString read.
     */
    override var alpha: Int? = alpha

    override fun toString(): String {
        // Reads through the getters, so the text shows the current values, including null after
        // clearRetinaUrl.
        return "HaitiLayer(id=" + getId() + ", url=" + getUrl() + ", retinaUrl=" + getRetinaUrl() + ", hosts=" + getHosts() + ", onlyOnline=" + isOnlyOnline()+ ", boundingBox=" + getBoundingBox() + ", boundingBoxMax=" + getBoundingBoxMax() + ", notice=" + getNotice() + ", alpha=" + alpha + ", minZoomlevel=" + minZoomlevel + ", maxZoomlevel=" + maxZoomlevel + ")"
    }

    override fun hashCode(): Int {
        // Folds the same eleven values that equals compares, in the same order, with multiplier
        // 31. Nullable values add 0 when null, and Kotlin's nullable hashCode() also yields 0 for
        // a null url, retinaUrl or box, so layers equal under equals hash alike.
        return (((((((((getId().hashCode() * 31 + getUrl().hashCode()) * 31 + getRetinaUrl().hashCode()) * 31 + (if (getHosts()
                == null
        ) 0 else getHosts().hashCode())) * 31 + java.lang.Boolean.hashCode(
            isOnlyOnline()
        )) * 31 + getBoundingBox().hashCode()) * 31 + getBoundingBoxMax().hashCode()) * 31 + (if (getNotice() == null) 0 else getNotice().hashCode())) * 31 + (if (alpha == null) 0 else alpha.hashCode())) * 31 + (if (minZoomlevel == null) 0 else minZoomlevel.hashCode())) * 31 + (if (maxZoomlevel == null) 0 else maxZoomlevel.hashCode())
    }

    override fun equals(other: Any?): Boolean {
        // A null other makes the elvis return false before the identity check runs.
        if (this === (other ?: return false)) {
            return true
        }
        if (!(other is HaitiLayer)) {
            return false
        }
        val haitiLayer: HaitiLayer = other
        // Each field is compared with ==, so two nulls match. The field order follows hashCode.
        if (this.id != haitiLayer.id) {
            return false
        }
        if (this.url != haitiLayer.url) {
            return false
        }
        if (this.retinaUrl != haitiLayer.retinaUrl) {
            return false
        }
        if (hosts != haitiLayer.hosts) {
            return false
        }
        if (this.onlyOnline != haitiLayer.onlyOnline) {
            return false
        }
        if (this.boundingBox != haitiLayer.boundingBox) {
            return false
        }
        if (this.boundingBoxMax != haitiLayer.boundingBoxMax) {
            return false
        }
        if (this.notice != haitiLayer.notice) {
            return false
        }
        if (alpha != haitiLayer.alpha) {
            return false
        }
        if (this.minZoomlevel != haitiLayer.minZoomlevel) {
            return false
        }
        return this.maxZoomlevel == haitiLayer.maxZoomlevel
    }

    override fun getId(): String {
        return id
    }

    override fun getHosts(): String? {
        return hosts
    }

    /**
     * The setters change fields that feed equals and hashCode, so mutating a layer used as a hash
     * key leaves it under its old hash.
     */
    override fun setHosts(hosts: String?) {
        this.hosts = hosts
    }

    override fun isOnlyOnline(): Boolean {
        return onlyOnline
    }

    override fun getRetinaUrl(): String? {
        return retinaUrl
    }

    /**
     * Setting retinaUrl to null is the only way to change it after construction.
     */
    override fun clearRetinaUrl() {
        retinaUrl = null
    }

    override fun getUrl(): String? {
        return url
    }

    override fun setUrl(url: String?) {
        this.url = url
    }

    override fun setBoundingBox(boundingBox: BoundingBox?) {
        this.boundingBox = boundingBox
    }

    override fun setBoundingBoxMax(boundingBoxMax: BoundingBox?) {
        this.boundingBoxMax = boundingBoxMax
    }

    override fun setNotice(notice: String?) {
        this.notice = notice
    }

    fun getBoundingBox(): BoundingBox? {
        return boundingBox
    }

    fun getBoundingBoxMax(): BoundingBox? {
        return boundingBoxMax
    }

    fun getNotice(): String? {
        return notice
    }

    companion object {
        /**
         * Returns the same serializer object that the class annotation names.
         */
        fun serializer(): KSerializer<HaitiLayer> {
            return HaitiLayerSerializer
        }
    }

}
