/*
 * Serializable journey with optional match time span bounds and an onlyGuessed flag, stored under
 * a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackMatchJourney")
class JourneyTrackMatch(
    private var jny: Journey,
    private var matchTimeSpanBegin: String? = null,
    private var matchTimeSpanEnd: String? = null,
    private var onlyGuessed: Boolean? = null,
)
