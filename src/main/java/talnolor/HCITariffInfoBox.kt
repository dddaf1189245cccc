package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One info box of a tariff info box group. fareSetRefL holds positions in the fare set list of the
 * same tariff result. Every field has a default, so any of them may be absent from the input.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffInfoBox")
public class HCITariffInfoBox(
        val extCont: ExternalContent? = null,
        val fareSetRefL: List<Int> = emptyList(),
        val msgL: List<GeoMessage> = emptyList(),
        val price: HCITariffPrice? = null,
        val desc: String? = null,
        val fSecId: String? = null,
        val icoX: Int? = null,
        val subline: String? = null,
        val tSecId: String? = null,
        val title: String? = null
)
