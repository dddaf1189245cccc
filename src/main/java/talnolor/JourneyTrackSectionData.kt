/*
 * Serializable holder for an optional reconstruction section, a date and a match time span, stored
 * under the given serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrackSectionData")
class JourneyTrackSectionData internal constructor(
    private var secData: HciReconstructionSection? = null,
    private var date: String? = null,
    private var matchTimeSpanBegin: String? = null,
    private var matchTimeSpanEnd: String? = null
)
