package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Service result with the details of a geo feature.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_GeoFeatureDetails")
class GeoFeatureDetailsResult(
        val common:CommonBlock? = null,
        val geoFeature:HCIGeoFeature? = null,
        private val techMsgL:List<String> = emptyList()
) : HCIServiceResult()
