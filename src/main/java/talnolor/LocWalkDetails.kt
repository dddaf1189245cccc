package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Service result carrying location walk details.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocWalkDetails")
class LocWalkDetails(
    private var common: CommonBlock? = null,
    private var locWalkL: List<LocWalkEntry> = emptyList(),
    private var techMsgL: List<String> = emptyList()
) : HCIServiceResult()
