package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the live map positions the trains: calculated from the timetable, from real-time reports, or
 * both; each mode is sent to the server as the [HciJourneyTrainPosMode] of the same name.
 */
@Serializable
@SerialName("de.talnolor.request.TrainPositionMode")
enum class TrainPositionMode {
    CALC,
    CALC_ONLY,
    CALC_REPORT,
    REPORT_ONLY,
    CALC_FOR_REPORT,
    REPORT_ONLY_WITH_STOPS,
    CALC_FOR_REPORT_START,
}
