/*
 * Serializable holder of an optional geo feature type and subtype, both null by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoFeatureTypeSelection")
class GeoFeatureTypeSelection(
    private var subType: String? = null,
    private var type: GeoFeatureType? = null
)
