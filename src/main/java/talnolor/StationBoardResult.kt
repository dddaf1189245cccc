/*
 * A serializable result of a station board request, registered under a fixed serial name as a
 * subclass of HCIServiceResult. Every property has a default, so decoding accepts input with any
 * field absent, and type falls back to DEP.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_StationBoard")
class StationBoardResult(
    val common: CommonBlock? = null,

    val globMsgL: List<GeoMessage> = emptyList(),
    private val jnyGrpL: List<HciJourneyGroup> = emptyList(),
    val jnyL: List<Journey> = emptyList(),

    private val locRefL: List<Int> = emptyList(),
    private val techMsgL: List<String> = emptyList(),

    private val fpB: String? = null,
    private val fpE: String? = null,

    private val planrtTS: String? = null,

    private val sD: String? = null,
    private val sT: String? = null,
    val type: StationBoardType = StationBoardType.DEP,
) : HCIServiceResult()
