/*
 * Serializable model with required text and optional lang and type, under the given serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationName")
class LocationName(
    private var text: String,
    private var lang: String? = null,
    private var type: Int? = null,
)
