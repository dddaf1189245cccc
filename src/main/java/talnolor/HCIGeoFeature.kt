package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name "de.talnolor.hci.model.HCIGeoFeature". Only id and type are required, and
 * absent lists decode as empty lists.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoFeature")
class HCIGeoFeature(
    val id: String,
    private val type: GeoFeatureType,
    val geoDataXL: List<Int> = emptyList(),
    private val lines: List<GeoLine> = emptyList(),
    val msgL: List<GeoMessage> = emptyList(),
    private val points: List<GeoPoint> = emptyList(),
    private val provider: GeoProvider? = null,
    private val validityList: List<GeoValidity> = emptyList(),
    private val externalID: String? = null,
    val icoX: Int? = null,
    private val staleTime: String? = null,
    private val subType: String? = null,
    val title: String? = null
)
