/*
 * Pairs scheduled and real-time values with their formats; any field may be null.
 */
package talnolor

import de.talnolor.model.TimeFormatDetails

data class StopTime(
    val scheduledTime: Coordinate?,
    val scheduledTimeFormat: TimeFormatDetails?,
    val realTime: Coordinate?,
    val realTimeFormat: TimeFormatDetails?,
    val countDownFormat: TimeFormatDetails?
)
