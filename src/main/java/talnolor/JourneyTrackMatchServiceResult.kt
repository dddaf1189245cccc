/*
 * Serializable journey track match result under a fixed serial name. It holds an optional common
 * block plus diagnostics, match results and technical messages, each defaulting to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyTrackMatch")
class JourneyTrackMatchServiceResult(

    val common: CommonBlock? = null,
    val diagnostics: List<GenParam> = emptyList(),
    val matchResults: List<JourneyTrackMatchResult> = emptyList(),
    val techMsgL: List<String> = emptyList(),

) : HCIServiceResult()
