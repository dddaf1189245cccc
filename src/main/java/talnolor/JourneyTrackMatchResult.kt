/*
 * Serializable result of a journey track match, encoded under a fixed serial name. Every property
 * has a default of an empty list or null, so input that lacks a field still decodes.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackMatchResult")
class JourneyTrackMatchResult(
    var diagnostics: List<GenParam> = listOf(),
    var jnyL: List<JourneyTrackMatch> = listOf(),
    var matchQuality: JourneyTrackMatchQuality? = null,
    var algorithm: JourneyTrackAlgorithm? = null,
    var matchDeviation: Int? = null
)
