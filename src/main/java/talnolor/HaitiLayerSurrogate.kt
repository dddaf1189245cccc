/*
 * Serializable data holder for a HaitiLayer, stored under the serial name HaitiLayer, with each
 * layer property as a defaulted constructor field. The three private fields are read and written
 * through the get and set pairs below, which serve the HaitiLayer overrides. isEmpty checks that
 * the optional fields still hold their defaults.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("HaitiLayer")
data class HaitiLayerSurrogate(
    override val id: String,
    override var url: String? = null,
    override var retinaUrl: String? = null,
    override var hosts: String? = null,
    override var onlyOnline: Boolean = false,
    private var boundingBox: BoundingBox? = null,
    private var boundingBoxMax: BoundingBox? = null,
    private var notice: String? = null,
    override var alpha: Int? = null,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null
) : HaitiLayer() {
    // True when only a non-empty id is set and every other property is left at its default.
    fun isEmpty(): Boolean {
        // An empty id makes this false even when every other field is unset, so a layer without an
        // id never counts as empty.
        return id.isNotEmpty() &&
                retinaUrl == null &&
                url == null &&
                hosts == null &&
                !onlyOnline &&
                boundingBox == null &&
                boundingBoxMax == null &&
                notice == null &&
                alpha == null &&
                minZoomlevel == null &&
                maxZoomlevel == null
    }

    /**
     * Only the retina URL is cleared; url and all other fields keep their values.
     */
    override fun clearRetinaUrl() {
        retinaUrl = null
    }

    fun getBoundingBox() = boundingBox
    override fun setBoundingBox(boundingBox: BoundingBox?) {
        this.boundingBox = boundingBox
    }

    fun getNotice() = notice
    override fun setNotice(notice: String?) {
        this.notice = notice
    }

    fun getBoundingBoxMax() = boundingBoxMax
    override fun setBoundingBoxMax(boundingBoxMax: BoundingBox?) {
        this.boundingBoxMax = boundingBoxMax
    }
}
