package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the server positions the trains of a journey request: calculated, from reports, or both.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyTrainPosMode")
enum class HciJourneyTrainPosMode {
    CALC,
    CALC_FOR_REPORT,
    CALC_FOR_REPORT_START,
    CALC_ONLY,
    CALC_REPORT,
    REPORT_ONLY,
    REPORT_ONLY_WITH_STOPS,
}
