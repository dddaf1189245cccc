/*
 * Serializable request holding a feature id and an optional zoom, encoded under a fixed serial
 * name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_GeoFeatureDetails")
class GeoFeatureDetails(private var id: String) : BaseRequest() {
    private var zoom: Int? = null
}
