/*
 * A serializable tariff fare set that holds fare and message lists plus optional section, stop
 * reference, icon, name and price fields. Every field has a default, either empty or null, so a
 * missing key still decodes.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name keeps the key "prc" for the private backing field, so only the version-bound prc
 * property is exposed to other code.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffFareSet")
public class HCITariffFareSet(
        val fareL: List<TariffFare> = emptyList(),
        val msgL: List<GeoMessage> = emptyList(),
        val addData: String? = null,
        val desc: String? = null,
        val fSecId: String? = null,
        val fStopRefX: Int? = null,
        val icoX: Int? = null,
        val name: String? = null,
        @SerialName("prc")
        private var _prc: Int? = null,
        val tSecId: String? = null,
        val tStopRefX: Int? = null
) {
    // Delegates to _prc, bound to the listed interface versions
    var prc: Int? by PropertyDelegates.delegateNullable(::_prc, "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
            "DB.R22.04.a", "DB.R22.08.a")
}
