package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of the GeoFeatureGeoPos service: the geo features found in the requested area. Their
 * geometries point into the geoDataL of the common block.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_GeoFeatureGeoPos")
class GeoFeatureGeoPosResult(
    val common: CommonBlock? = null,
    @SerialName("geoFeatureL")
    val geoFeatures: List<HCIGeoFeature> = emptyList(),
) : HCIServiceResult()
