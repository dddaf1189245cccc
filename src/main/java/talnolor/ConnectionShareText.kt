package talnolor

import android.content.Context
import android.text.TextUtils
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.model.JourneyConSection
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.StringUtils

object ConnectionShareText {

    /**
     * Creates a string with a readable connection overview
     */
    @JvmStatic
    fun buildShareMessage(context: Context, connection: Connection): String {
        // Builds one block per section, separated by blank lines; the last trailing newline is
        // removed afterwards.
        val sb = StringBuilder()

        sb.append(
            context.getString(
                R.string.haf_share_message_header,
                DateTimeFormatter.getDateString(
                    connection.departureDate, context, DateFormatType.SHORT_NODAY, true
                ),
                connection.transferCount,
                StringUtils.formatDurationSeconds(
                    context, connection.durationInSeconds,
                    StringUtils.DurationFormatType.NORMAL
                )
            )
        )
        for (i in 0 until connection.sectionCount) {
            val section = connection.getSection(i)

            //display section number
            if (connection.sectionCount > 1) {
                // Sections are numbered from 1, and only when there is more than one, e.g. "2)"
                // followed by two tabs.
                sb.append(i + 1).append(")\t\t")
            }

            // HEADER
            sb.append(StringUtils.getConSectionHeaderText(context, section)).append("\n")

            // DIRECTION
            if (section is JourneyConSection) {
                val direction = section.journey.destination
                // "---" is treated as a destination placeholder and is left out of the text.
                if (direction != null && direction != "---") {
                    sb.append("-> ").append(direction).append("\n")
                }
            }

            // DEPARTURE & ARRIVAL
            if (section is JourneyConSection || i == 0
                || i == connection.sectionCount - 1
            ) {
                sb.append(
                    context.getString(
                        R.string.haf_share_departure_long,
                        StringUtils.getStopTime(context, section.departure.departureTime, false),
                        section.departure.location.name
                    )
                )
                // The platform is appended only when the stop has a non-empty name.
                section.departure.secondaryStop?.takeIf { it.name.isNullOrEmpty().not() }?.let {
                    sb.append(", ").append(
                        StringUtils.formatPlatformLong(
                            context, it,
                            R.string.haf_share_platform_long
                        )
                    )
                }
                sb.append("\n")
                sb.append(
                    context.getString(
                        R.string.haf_share_arrival_long,
                        StringUtils.getStopTime(context, section.arrival.arrivalTime, false),
                        section.arrival.location.name
                    )
                )
                section.arrival.primaryStop?.takeIf { it.name.isNullOrEmpty().not() }?.let {
                    sb.append(", ").append(
                        StringUtils.formatPlatformLong(
                            context, it,
                            R.string.haf_share_platform_long
                        )
                    )
                }
                sb.append("\n")
            }

            // add line break between sections
            if (i != connection.sectionCount - 1) {
                sb.append("\n")
            }
        }

        // clear any trailing line breaks
        if (sb.lastIndexOf("\n") == sb.length - 1) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    /**
     * Fills in the share title and text for the connection of the given config.
     */
    @JvmStatic
    fun populateShareText(context: Context, config: MapLayerConfig) {
        // Without a journey nothing is filled in and the config stays unchanged.
        val con = config.journey ?: return
        // Picks the format by the ordinal of the created layer. 1 gives a long title with date and
        // time, 2 gives a calendar title with time only, and 0 gives a one-line summary. Any other
        // ordinal leaves the config unchanged.
        when (config.createLayer().ordinal) {
            1 -> {
                config.title = context.getString(
                    R.string.haf_share_title_long,
                    con.departure.location.name, con.arrival.location.name,
                    DateTimeFormatter.getDateString(
                        con.departureDate, context, DateFormatType.SHORT_NODAY, true
                    ),
                    DateTimeFormatter.getTimeString(
                        con.departureDate.timeFor(con.departure.departureTime).time, context
                    )
                )
                config.description = buildShareMessage(
                    context,
                    con
                )
            }
            2 -> {
                config.title = context.getString(
                    R.string.haf_share_title_long_calendar,
                    con.departure.location.name, con.arrival.location.name,
                    DateTimeFormatter.getTimeString(
                        con.departureDate.timeFor(con.departure.departureTime).time, context
                    )
                )
                config.description = buildShareMessage(
                    context,
                    con
                )
            }
            0 -> {

                // Select first public section
                val sectionIdx: Int = departureIndex(con).coerceAtLeast(0)

                // Select last public section
                val sectionIx2: Int =
                    con.sections.indexOfLast { it.isVisible }.coerceAtLeast(0)

                val sb = StringBuilder()
                // The first via gets a comma before it and the via_1 wording; later vias use
                // via_n.
                var firstViaLocation = true

                // add initial departure information
                val sectionA = con.getSection(sectionIdx)
                sb.append(
                    context.getString(
                        R.string.haf_share_departure_prefix_short,
                        DateTimeFormatter.getDateString(
                            con.departureDate, context, DateFormatType.SHORT_NODAY, true
                        ),
                        sectionA.departure.location.name
                    )
                )
                sb.append(" (")
                // The line name goes inside the parentheses before the time only when it is
                // non-empty.
                if (!TextUtils.isEmpty(sectionA.name)) {
                    sb.append(sectionA.name).append(", ")
                }
                sb.append(
                    context.getString(
                        R.string.haf_share_departure_short,
                        StringUtils.getStopTime(context, sectionA.departure.departureTime, false)
                    )
                )
                sectionA.departure.secondaryStop?.let {
                    if (!TextUtils.isEmpty(it.name)) {
                        sb.append(", ").append(
                            StringUtils.formatPlatform(context, it, R.string.haf_share_platform_short)
                        )
                    }
                }
                sb.append(") ")

                // add final arrival information
                val sectionB = con.getSection(sectionIx2)
                sb.append(
                    context.getString(
                        R.string.haf_share_arrival_prefix_short, sectionB.arrival.location.name
                    )
                )
                sb.append(" (")
                sb.append(context.getString(R.string.haf_share_arrival_short,
                    StringUtils.getStopTime(context, sectionB.arrival.arrivalTime, false)))
                sectionB.arrival.primaryStop?.let {
                    if (!TextUtils.isEmpty(it.name)) {
                        sb.append(", ").append(
                            StringUtils.formatPlatform(context, it, R.string.haf_share_platform_short)
                        )
                    }
                }
                sb.append(")")

                // add from information of all via locations
                for (i in sectionIdx + 1..sectionIx2) {
                    if (!con.getSection(i).isVisible) continue
                    val sectionP = con.getSection(i)

                    // special treatment of first via
                    if (firstViaLocation) {
                        sb.append(", ")
                            .append(
                                context.getString(
                                    R.string.haf_share_via_1,
                                    sectionP.departure.location.name
                                )
                            )
                            .append(" ")
                        firstViaLocation = false
                    } else {
                        sb.append(
                            context.getString(
                                R.string.haf_share_via_n, sectionP.departure.location.name
                            )
                        )
                            .append(" ")
                    }
                    sb.append("(")
                        .append(sectionP.name)
                        .append(", ")
                        .append(
                            context.getString(
                                R.string.haf_share_departure_short,
                                StringUtils.getStopTime(context, sectionP.departure.departureTime, false)
                            )
                        )
                    sectionP.departure.secondaryStop?.let {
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
}
