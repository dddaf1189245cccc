/*
 * A serializable scoring record with a required ScoringType, plus a ConnectionScore list, icoX and
 * name that default to empty or null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScoring")
public class ConnectionScoring(
    public val type: ScoringType,
    public val conScoreL: List<ConnectionScore> = emptyList(),
    public val icoX: Int? = null,
    public val name: String? = null
)
