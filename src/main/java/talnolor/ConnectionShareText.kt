/*
 * Turns a connection into share text in two forms. buildShareMessage writes a multi-line listing
 * with a header, then each section's name, direction and stop times. populateShareText fills the
 * title and description of a MapLayerConfig, choosing the form by the ordinal of the layer that
 * config.createLayer() returns. Ordinals 1 and 2 get a long title plus the listing, while ordinal
 * 0 gets only a one-line summary from the first to the last visible ride, with the vias between.
 * The private helpers pick the short date and the visible sections, and prefer the real-time
 * platform over the planned one; no state is kept between calls.
 */
package talnolor

import android.content.Context
import android.text.TextUtils
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.model.JourneyConSection
import de.talnolor.model.Stop
import de.talnolor.utils.StringUtils
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

object ConnectionShareText {

    /**
     * Creates a string with a readable connection overview
     */
    @JvmStatic
    fun buildShareMessage(context: Context, connection: Connection): String {
        val sb = StringBuilder()

        // The header carries the short departure date, the transfer count and the total duration;
        // a null duration is formatted as zero seconds.
        sb.append(
            context.getString(
                R.string.haf_share_message_header,
                shortDate(connection.departureDate),
                connection.transferCount,
                StringUtils.formatDurationSeconds(
                    context, connection.durationInSeconds ?: 0,
                    StringUtils.DurationFormatType.NORMAL
                )
            )
        )
        for (i in 0 until connection.sectionCount) {
            val section = connection.getSection(i)

            //display section number
            if (connection.sectionCount > 1) {
                // Numbering starts at 1 and appears only when there is more than one section:
                // three sections start with "1)", "2)" and "3)", each followed by two tabs, while
                // a single section gets no number.
                sb.append(i + 1).append(")\t\t")
            }

            // HEADER
            sb.append(StringUtils.getConSectionName(section).get(context)).append("\n")

            // DIRECTION
            if (section is JourneyConSection) {
                val direction = section.journey.destination
                // The direction line is left out when the destination is null or the placeholder
                // "---".
                if (direction != null && direction != "---") {
                    sb.append("-> ").append(direction).append("\n")
                }
            }

            // DEPARTURE & ARRIVAL
            if (section is JourneyConSection || i == 0
                || i == connection.sectionCount - 1
            ) {
                // Times and stops are written for every JourneyConSection and also for the first
                // and last sections, whatever their kind; a middle section of another kind shows
                // only its name line.
                sb.append(
                    context.getString(
                        R.string.haf_share_departure_long,
                        StringUtils.getStopTime(context, section.firstStop.departureTime, false),
                        section.firstStop.location.name
                    )
                )
                // A platform is added only when one exists and its name is not empty; the
                // real-time platform wins over the planned one.
                section.firstStop.departurePlatformShown()?.takeIf { it.name.isNullOrEmpty().not() }?.let {
                    sb.append(", ").append(
                        StringUtils.formatPlatform(
                            context, it,
                            R.string.haf_share_platform_long
                        )
                    )
                }
                sb.append("\n")
                sb.append(
                    context.getString(
                        R.string.haf_share_arrival_long,
                        StringUtils.getStopTime(context, section.lastStop.arrivalTime, false),
                        section.lastStop.location.name
                    )
                )
                section.lastStop.arrivalPlatformShown()?.takeIf { it.name.isNullOrEmpty().not() }?.let {
                    sb.append(", ").append(
                        StringUtils.formatPlatform(
                            context, it,
                            R.string.haf_share_platform_long
                        )
                    )
                }
                sb.append("\n")
            }

            // add line break between sections
            if (i != connection.sectionCount - 1) {
                // Sections are separated by one blank line. None is added after the last section,
                // because its name line, and its time lines if present, already end in a newline.
                sb.append("\n")
            }
        }

        // clear any trailing line breaks
        if (sb.lastIndexOf("\n") == sb.length - 1) {
            // Only one character is removed, so the message ends on the last text line instead of
            // on a line break.
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    /**
     * Fills in the share title and text for the connection of the given config.
     */
    @JvmStatic
    fun populateShareText(context: Context, config: MapLayerConfig) {
        // Without a journey the config is left untouched.
        val con = config.journey ?: return
        // Any ordinal other than 0, 1 or 2 matches no branch and leaves the title and description
        // as they were.
        when (config.createLayer().ordinal) {
            1 -> {
                // The long title holds the departure and arrival location names, the short date
                // and the departure time.
                config.title = context.getString(
                    R.string.haf_share_title_long,
                    con.getDepartureLocation().location.name, con.getArrivalLocation().location.name,
                    shortDate(con.departureDate),
                    StringUtils.getStopTime(context, con.getDepartureLocation().departureTime, false)
                )
                config.description = buildShareMessage(
                    context,
                    con
                )
            }
            2 -> {
                // Same parts as the long title, but without the date.
                config.title = context.getString(
                    R.string.haf_share_title_long_calendar,
                    con.getDepartureLocation().location.name, con.getArrivalLocation().location.name,
                    StringUtils.getStopTime(context, con.getDepartureLocation().departureTime, false)
                )
                config.description = buildShareMessage(
                    context,
                    con
                )
            }
            // This form sets only the description, so the title keeps whatever value it had
            // before.
            0 -> {

                // Select first public section
                val sectionIdx: Int = departureIndex(con).coerceAtLeast(0)

                // Select last public section
                val sectionIx2: Int =
                    con.sections.indexOfLast { it.isVisible }.coerceAtLeast(0)

                // Both indexes fall back to 0 when no section is visible, so the first section
                // then serves as both start and end. For sections A, B, C, D where only B and C
                // are visible rides, the indexes are 1 and 2: the text departs from B's first
                // stop, arrives at C's last stop and lists C's first stop as the only via.
                val sb = StringBuilder()
                // The first via gets a leading comma and the via_1 wording; later vias get the
                // via_n wording.
                var firstViaLocation = true

                // add initial departure information
                val sectionA = con.getSection(sectionIdx)
                // The departure part is the prefix with date and stop, then in parentheses the
                // section name (only when not empty), the departure time and the platform.
                sb.append(
                    context.getString(
                        R.string.haf_share_departure_prefix_short,
                        shortDate(con.departureDate),
                        sectionA.firstStop.location.name
                    )
                )
                sb.append(" (")
                if (!TextUtils.isEmpty(sectionA.name)) {
                    sb.append(sectionA.name).append(", ")
                }
                sb.append(
                    context.getString(
                        R.string.haf_share_departure_short,
                        StringUtils.getStopTime(context, sectionA.firstStop.departureTime, false)
                    )
                )
                sectionA.firstStop.departurePlatformShown()?.let {
                    if (!TextUtils.isEmpty(it.name)) {
                        sb.append(", ").append(
                            StringUtils.formatPlatform(context, it, R.string.haf_share_platform_short)
                        )
                    }
                }
                sb.append(") ")

                // add final arrival information
                val sectionB = con.getSection(sectionIx2)
                // The arrival part uses the last visible section's final stop, with its arrival
                // time and platform in parentheses.
                sb.append(
                    context.getString(
                        R.string.haf_share_arrival_prefix_short, sectionB.lastStop.location.name
                    )
                )
                sb.append(" (")
                sb.append(context.getString(R.string.haf_share_arrival_short,
                    StringUtils.getStopTime(context, sectionB.lastStop.arrivalTime, false)))
                sectionB.lastStop.arrivalPlatformShown()?.let {
                    if (!TextUtils.isEmpty(it.name)) {
                        sb.append(", ").append(
                            StringUtils.formatPlatform(context, it, R.string.haf_share_platform_short)
                        )
                    }
                }
                sb.append(")")

                // add from information of all via locations
                for (i in sectionIdx + 1..sectionIx2) {
                    // Hidden and non-ride sections are skipped. When the first and last visible
                    // indexes are equal, the range is empty and no via is written.
                    if (!con.getSection(i).isVisible) continue
                    val sectionP = con.getSection(i)

                    // special treatment of first via
                    if (firstViaLocation) {
                        sb.append(", ")
                            .append(
                                context.getString(
                                    R.string.haf_share_via_1,
                                    sectionP.firstStop.location.name
                                )
                            )
                            .append(" ")
                        firstViaLocation = false
                    } else {
                        sb.append(
                            context.getString(
                                R.string.haf_share_via_n, sectionP.firstStop.location.name
                            )
                        )
                            .append(" ")
                    }
                    // Each via lists its section name, departure time and platform in parentheses,
                    // followed by a space, so the description ends in a space whenever a via
                    // exists.
                    sb.append("(")
                        .append(sectionP.name)
                        .append(", ")
                        .append(
                            context.getString(
                                R.string.haf_share_departure_short,
                                StringUtils.getStopTime(context, sectionP.firstStop.departureTime, false)
                            )
                        )
                    sectionP.firstStop.departurePlatformShown()?.let {
                        if (!TextUtils.isEmpty(it.name)) {
                            sb.append(", ").append(
                                StringUtils.formatPlatform(
                                    context, it,
                                    R.string.haf_share_platform_short
                                )
                            )
                        }
                    }
                    sb.append(") ")
                }
                config.description = sb.toString()
            }
        }
    }

    /** The date in the locale's short numeric form, e.g. 15.12.2026. */
    private fun shortDate(date: LocalDate): String =
        date.toJavaLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))

    /** The index of the first section that is a visible ride, or -1 when there is none. */
    private fun departureIndex(connection: Connection): Int = connection.sections.indexOfFirst { it.isVisible }

    /** A section is told of in a short text when it is a ride that is not hidden. */
    private val DurationSource.isVisible: Boolean
        get() = isPublicTransport && !isHidden

    /** The platform the stop is departed from: the real-time one when known. */
    private fun Stop.departurePlatformShown() = rtDeparturePlatform ?: departurePlatform

    /** The platform the stop is arrived at: the real-time one when known. */
    private fun Stop.arrivalPlatformShown() = rtArrivalPlatform ?: arrivalPlatform
}
