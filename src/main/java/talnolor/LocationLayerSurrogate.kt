/*
 * Serializable form of a location layer, encoded under the name LocationLayer. Every property
 * except the required id defaults to null or an empty list. Product mask and geo feature go
 * through their own serializers, and the mutable zoom bounds satisfy MapModeData.
 */
package talnolor

import de.talnolor.model.BitFlags
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Since only id lacks a default, a payload holding just a non-empty id decodes to an instance
 * whose hasOnlyId returns true; with an empty id it returns false.
 */
@Serializable
@SerialName("LocationLayer")
data class LocationLayerSurrogate(
    val haitiKey: String? = null,
    val nameKey: String? = null,
    val name: String? = null,
    val iconKey: String? = null,
    @Serializable(with = ProductMaskSerializer::class)
    val productMask: BitFlags? = null,
    val poiCategory: List<String> = listOf(),
    @Serializable(with = CachedResultSerializer::class)
    val geoFeature: GeoFeature? = null,
    val id: String,
    val filterAttribute: String? = null,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null,
) : MapModeData {

    /**
     * True if the id is set and every other property still has its default value.
     */
    fun hasOnlyId() =
        id.isNotEmpty() &&
                haitiKey == null &&
                nameKey == null &&
                name == null &&
                iconKey == null &&
                productMask == null &&
                filterAttribute == null &&
                minZoomlevel == null &&
                maxZoomlevel == null &&
                geoFeature == null &&
                poiCategory.isEmpty()

}
