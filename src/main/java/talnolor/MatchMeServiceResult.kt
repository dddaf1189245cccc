/*
 * A serializable service result, registered under the given serial name. Its journeys and
 * technical messages default to empty lists, and its other fields default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_MatchMe")
class MatchMeServiceResult : HCIServiceResult() {
    private var common: CommonBlock? = null
    private var jnyL: List<Journey> = emptyList()
    private var techMsgL: List<String> = emptyList()
    private var fpB: String? = null
    private var fpE: String? = null
    private var planrtTS: String? = null
}
