package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization surrogate of a location group.
 */
@Serializable
@SerialName("LocationGroup")
internal data class LocationGroupSurrogate(
    val url: String? = null,
    var locationLayer: List<LocationLayer> = emptyList(),
    val id: String,
    val useGeoFeatureRequest: Boolean = false
) {
    /**
     * Secondary constructor taking id before the layers; it always sets useGeoFeatureRequest to
     * false, so groups built here never request geo features.
     */
    constructor(url: String?, id: String, locationLayer: List<LocationLayer>) :
            this(url, locationLayer, id, false)

    /**
     * An empty group is locationGroup: { id: "X" } with no url, locationLayer or geo feature request
     */
    fun isEmptyGroup(): Boolean =
        id.isNotEmpty() && !useGeoFeatureRequest && locationLayer.isEmpty() && url == null
}
