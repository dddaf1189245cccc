/*
 * A serializable result holding an optional common block plus event location, location and
 * technical message lists.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input lacking any of these keys still decodes.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocDetails")
class LocDetailsResult(
    val common: CommonBlock? = null,
    private var evtLocL: List<LocationRefData> = emptyList(),
    val locL: List<HciLocation> = emptyList(),
    private var techMsgL: List<String> = emptyList(),
) : HCIServiceResult()
