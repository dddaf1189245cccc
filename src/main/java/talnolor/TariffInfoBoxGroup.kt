/*
 * Serializable tariff info box group with messages and optional caption; every field has a
 * default, so any may be absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffInfoBoxGroup")
class TariffInfoBoxGroup(
    val msgL : List<GeoMessage> = emptyList(),
    val tariffInfoBoxL : List<HCITariffInfoBox> = emptyList(),
    val caption : String? = null,
)
