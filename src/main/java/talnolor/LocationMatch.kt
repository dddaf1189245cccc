/*
 * Serializable match result; all three properties have defaults, so any may be absent when
 * decoding.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationMatch")
class LocationMatch(

    val locL: List<LocationRef> = emptyList(),

    val field: MatchField = MatchField.U,

    val state: MatchState = MatchState.U

)
