package talnolor

import kotlinx.serialization.Serializable

/**
 * How a time is displayed (the "mode" of a time display style); Delta is the default of
 * TimeFormatDetails. Delta shows the real time as a delay ("+5") beside the scheduled time,
 * WithAdditionalText puts the real time into the style's additional text, AbsoluteTime shows the
 * real time below the scheduled one; the countdown modes show the minutes left (de.talnolor.utils.formatCountdown).
 */
@Serializable
enum class TimeDisplayMode {
    Delta,
    WithAdditionalText,
    AbsoluteTime,
    CountdownShort,
    CountdownLong,
}
