/*
 * Serializable value with an optional validity interval, date and time, each null by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoFeatureValiditySelection")
class GeoFeatureValiditySelection(
    private var validInterval: GeoValidity? = null,
    private var validDate: String? = null,
    private var validTime: String? = null
)
