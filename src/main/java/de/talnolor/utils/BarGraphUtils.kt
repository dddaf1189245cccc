/*
 * Decides which sections of a connection appear in a bar graph and computes minute values for it:
 * boundary delays, transfer time between sections, and durations adjusted by those delays.
 * Boundary times come from getBoundaryLocation, which prefers real-time values for alternative
 * connections. Each calculation places two times on the connection's departure date via
 * TicketCodes.withSlot, converts them to instants in the system default zone and takes their
 * difference in minutes.
 */
package de.talnolor.utils

import de.talnolor.model.Connection
import kotlinx.datetime.TimeZone
import talnolor.AlternativeState
import talnolor.Coordinate
import talnolor.DateTimeOps
import talnolor.Duration2
import talnolor.FeatureFlags
import talnolor.LineType
import talnolor.TicketCodes
import talnolor.TimeUnit2

object BarGraphUtils {


    @JvmOverloads
    @JvmStatic
    fun isConSectionShownInBarGraph(con: Connection, sectionIdx: Int, isSectionInitial: Boolean = false): Boolean {
        // Branch order matters: always-shown wins over hidden, and the first and last sections are
        // shown unless hidden.
        return when {
            con.getSection(sectionIdx).isAlwaysShown() -> true
            con.getSection(sectionIdx).isHidden() -> false

            // Only inner sections reach the filtering below, so a connection needs at least three
            // sections for any to be filtered.
            sectionIdx > 0 && sectionIdx < con.getSectionCount() - 1 -> {
                if (isSectionInitial) {
                    // inner sections are not shown when flagged as initial
                    false
                } else {
                    val conSection = con.getSection(sectionIdx)
                    // show Iv with special icon within vector overview style
                    val hasIv = conSection.getInfo().getIvInfo()?.shortText.orEmpty().isNotEmpty()
                    val showIv = FeatureFlags.current.getBoolean("OVERVIEW_BULLET_STYLE_SIGNETS_FOR_IV", false)
                    if (showIv && hasIv) {
                        true
                    } else {
                        // Both minimums default to 0, so without these flags every walk and
                        // transfer is shown.
                        val walkMinDuration = FeatureFlags.current.intSettings.getInt("OVERVIEW_WALK_MIN_DURATION_TO_SHOW", 0)
                        val transferMinDuration = FeatureFlags.current.intSettings.getInt("OVERVIEW_TRANSFER_MIN_DURATION_TO_SHOW", 0)
                        // Integer division truncates, so 299 seconds count as 4 minutes; a missing
                        // duration counts as 0. With a minimum of 5, a 4-minute transfer is
                        // hidden.
                        val duration = conSection.getDurationInSeconds()?.div(60) ?: 0

                        when (conSection.getType()) {
                            LineType.TRANSFER -> duration >= transferMinDuration
                            LineType.WALK -> duration >= walkMinDuration
                            else -> true
                        }
                    }
                }
            }

            else -> true
        }
    }

    /**
     * Difference in minutes between the real and the planned time at the start or end of a section.
     */
    @JvmStatic
    fun getBoundaryDelayInMinutes(connection: Connection, sectionIdx: Int, departure: Boolean): Int {
        val con = connection.getSection(sectionIdx)
        val boundaryLocation = if (departure) con.getDeparture() else con.getArrival()
        val boundaryTime = if (departure) boundaryLocation.departureTime else boundaryLocation.arrivalTime
        // This is the real-time value for alternatives, else the planned one, so the difference
        // below is the delay.
        val boundaryDepTime = getBoundaryLocation(connection, sectionIdx, departure)

        return if (boundaryTime != null && boundaryDepTime != null) {
            val timeZone = TimeZone.systemDefault()
            val date = connection.getDepartureDate()
            val boundaryTimeZoned = TicketCodes.withSlot(date, boundaryTime)
            val boundaryZDT = DateTimeOps.toInstant(boundaryTimeZoned, timeZone)

            val boundaryRtDepTimeZoned = TicketCodes.withSlot(date, boundaryDepTime)
            val boundaryRtZDT = DateTimeOps.toInstant(boundaryRtDepTimeZoned, timeZone)

            // Real minus planned: planned 10:00 and real 10:07 give 7; an earlier real time gives
            // a negative value.
            Duration2.toLong(boundaryRtZDT.minus(boundaryZDT), TimeUnit2.MINUTES).toInt()
        } else {
            0
        }
    }

    /**
     * Returns the time at the start or end of a section, preferring the real-time value for alternatives.
     */
    @JvmStatic
    fun getBoundaryLocation(con: Connection, sectionIdx: Int, departure: Boolean): Coordinate? {
        val section = con.getSection(sectionIdx)
        val boundaryLocation = if (departure) section.getDeparture() else section.getArrival()

        var location: Coordinate? = null
        if (con.getAlternativeState() === AlternativeState.IS_ALTERNATIVE) {
            location = if (departure) {
                boundaryLocation.getRtDepartureTime()
            } else {
                boundaryLocation.getRtArrivalTime()
            }
        }
        if (location == null) {
            location = if (departure) {
                boundaryLocation.getDepartureTime()
            } else {
                boundaryLocation.getArrivalTime()
            }
        }
        return location
    }

    @JvmStatic
    fun getRealAvailableTransferTime(con: Connection, sectionIdx: Int): Int {
        // The last section has no following departure, so it yields 0.
        if (sectionIdx < con.getSectionCount() - 1) {
            val currentDepTime = getBoundaryLocation(con, sectionIdx + 1, true)
            val prevArrTime = getBoundaryLocation(con, sectionIdx, false)

            if (currentDepTime != null && prevArrTime != null) {
                val timeZone = TimeZone.systemDefault()
                val date = con.getDepartureDate()
                val currentZT = TicketCodes.withSlot(date, currentDepTime)
                val currentZDT = DateTimeOps.toInstant(currentZT, timeZone)

                val prevZT = TicketCodes.withSlot(date, prevArrTime)
                val prevZDT = DateTimeOps.toInstant(prevZT, timeZone)

                // Next section's departure minus this section's arrival: arriving 10:05 and
                // departing 10:12 gives 7.
                return Duration2.toLong(currentZDT.minus(prevZDT), TimeUnit2.MINUTES).toInt()
            }
        }
        return 0
    }

    @JvmStatic
    fun getRealConSectionDurationInMinutes(con: Connection, sectionIdx: Int): Int {
        val section = con.getSection(sectionIdx)
        val secondsDuration = section.getDurationInSeconds()

        return if (secondsDuration != null) {
            // Planned minutes minus the departure delay plus the arrival delay: 1800 seconds with
            // delays 2 and 5 give 30 − 2 + 5 = 33.
            val paddedDuration = secondsDuration / 60 - getBoundaryDelayInMinutes(con, sectionIdx, true)
            paddedDuration + getBoundaryDelayInMinutes(con, sectionIdx, false)
        } else {
            0
        }
    }

    fun getRealConnectionDurationInMinutes(con: Connection): Int {
        val secondDuration = con.getDurationInSeconds()

        return if (secondDuration != null) {
            // Uses the first section's departure delay and the last section's arrival delay around
            // the whole connection's duration.
            val paddedDuration = secondDuration / 60 - getBoundaryDelayInMinutes(con, 0, true)
            paddedDuration + getBoundaryDelayInMinutes(con, con.getSectionCount() - 1, false)
        } else {
            0
        }
    }
}
