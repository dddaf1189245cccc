/*
 * Serializable tariff search reply whose fields all have defaults, so a payload missing any of
 * them still decodes.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_TariffSearch")
class TariffSearchServiceResult(
    val common: CommonBlock? = null,
    private val techMsgL: List<String> = emptyList<String>(),
    val trfRes: TariffResult? = null,
) : HCIServiceResult()
