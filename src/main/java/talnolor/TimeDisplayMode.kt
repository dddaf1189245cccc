package talnolor

import kotlinx.serialization.Serializable

/**
 * How a time is displayed (the "mode" of a time display style); Delta is the default of
 * TimeFormatDetails.
 */
@Serializable
enum class TimeDisplayMode {
    Delta,
}
