/*
 * Serializable connection scoring group, stored under the given serial name, that can nest further
 * groups in subL; only grpid, initScoringType and conScoringL are required, all other fields have
 * defaults.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScoreGroup")
class ConnectionScoreGroup(
    val grpid : String,
    val initScoringType : ScoringType,
    val conScoringL : List<ConnectionScoring>,
    val msgL : List<GeoMessage> = emptyList(),
    val requests : List<ConnectionRequest> = emptyList(),
    val subL : List<ConnectionScoreGroup> = emptyList(),
    val bitmask : Int? = null,
    val icoX : Int? = null,
    val name : String? = null,
    val noResErrText : String? = null,
    val scrollable : Boolean = false,
    val view : ScoreView = ScoreView.LIST,
)
