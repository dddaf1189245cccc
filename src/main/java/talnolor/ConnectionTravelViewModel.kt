/*
 * Turns one Connection into ready-to-show strings, all computed once in init: duration, CO2
 * emissions, change count, usable time, distance, elevation gain and loss, and price. If any
 * section is cancelled, the connection counts as partial, and the change texts and distance stay
 * null. These values then feed two summaries: overview, a comma-separated list, and description, a
 * semicolon-separated list of labeled sentences led by the spelled-out duration. Nothing is
 * recomputed later, so a changed connection or config needs a new instance.
 */
package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.model.Connection
import de.talnolor.model.GisConSection
import de.talnolor.utils.StringUtils
import de.talnolor.utils.formatDistance
import de.talnolor.utils.get
import de.talnolor.utils.getShortPriceText

/**
 * Every field is final and filled in init, so the instance is a snapshot of the connection at
 * construction time.
 */
class ConnectionTravelViewModel(appContext: Context, connection: Connection, isPriceVisible: Boolean) {
    val context: Context = appContext
    val connection: Connection = connection
    val duration: String
    val emissions: String?
    val shortChanges: String?
    val availableTime: String?
    val distance: String?
    val ascent: String?
    val descent: String?
    val price: String?
    val description: String
    val overview: String

    init {
        var descr: String? = null
        var changesDescription: String? = null
        val isPartial = connection.sections.any { it.isCancelled }
        duration = StringUtils.formatDurationSeconds(context, connection.getDurationInSeconds(), StringUtils.DurationFormatType.CON_OVERVIEW)
        var searchResult = connection.ecoInformation.amount
        if (searchResult != null) {
            // The negated comparison also rejects NaN, and the TRAVEL_INFOS_SHOW_CO2_DEFAULT flag
            // (read with default true) can hide emissions regardless of the amount.
            if (!(searchResult.toDouble() >= 0.0) || !MainConfig.instance.getBoolean("TRAVEL_INFOS_SHOW_CO2_DEFAULT", true)) {
                searchResult = null
            }
        }
        if (searchResult != null) {
            val co = searchResult.toDouble()
            // Amounts of 0.1 and above use haf_connection_eco, smaller ones the small variant;
            // e.g. 0.05 takes the small string and 2.4 the normal one.
            emissions = if (co >= 0.1) context.resources.getString(R.string.haf_connection_eco, co) else context.resources.getString(R.string.haf_connection_eco_small, co)
        } else emissions = null
        if (isPartial) {
            shortChanges = null
        } else {
            val changes = connection.getTransferCount()
            shortChanges = context.resources.getString(R.string.haf_changes_short, changes.toString() + "")
            // descr goes into overview and changesDescription into description; both stay null for
            // a partial connection.
            descr = context.resources.getQuantityString(R.plurals.haf_changes, changes, changes)
            changesDescription = context.resources.getQuantityString(R.plurals.haf_plural_changes_description, changes, changes)
        }
        val usableTime = connection.getUsableTimeInSeconds()
        availableTime = if (usableTime != null) StringUtils.formatDurationSeconds(context, usableTime.toInt(), StringUtils.DurationFormatType.SHORT) else null
        val tmpDistance = formatDistance(context, connection.distance)
        distance = if (!isPartial) tmpDistance else null
        val secs = connection.getSections()
        // Elevation is shown only when the connection is exactly one GisConSection; any other
        // shape, or a missing ascent or descent value, leaves that field null.
        if (secs.size == 1 && secs.get(0) is GisConSection) {
            val gisCon = secs.get(0) as GisConSection
            val climb = gisCon.gisData.elevation
            val ascentMeters = climb.ascent
            val tmpAscent: Any? = if (ascentMeters != null) StringUtils.getFormattedAltitude(context, ascentMeters.toInt()) else null
            val descentMeters = climb.descent
            val tmpDescent: Any? = if (descentMeters != null) StringUtils.getFormattedAltitude(context, descentMeters.toInt()) else null
            ascent = tmpAscent as String?
            descent = tmpDescent as String?
        } else {
            ascent = null
            descent = null
        }
        var tmpPrice: String? = null
        // A missing tariff, total price or short price text at any step leaves tmpPrice null;
        // isPriceVisible then decides whether a found price is kept.
        val tariff = connection.getTariff()
        if (tariff != null) {
            val total = tariff.getTotalPrice()
            if (total != null) {
                val shortPriceText = getShortPriceText(total)
                if (shortPriceText != null) {
                    tmpPrice = get(shortPriceText, context)
                }
            }
        }
        price = if (isPriceVisible) tmpPrice else null
        // Nulls are dropped, so with distance and price null this reads duration, changes,
        // emissions.
        overview = listOfNotNull(duration, descr, distance, price, emissions).joinToString(", ")
        val list = listOfNotNull(
            changesDescription,
            if (distance != null) context.resources.getString(R.string.haf_descr_conn_trip_distance, distance) else null,
            if (ascent != null) context.resources.getString(R.string.haf_descr_conn_trip_ascent, ascent) else null,
            if (descent != null) context.resources.getString(R.string.haf_descr_conn_trip_descent, descent) else null,
            if (availableTime != null) context.resources.getString(R.string.haf_descr_conn_trip_avail_time, availableTime) else null,
            if (price != null) context.resources.getString(R.string.haf_descr_conn_trip_price, price) else null,
            if (emissions != null) context.resources.getString(R.string.haf_descr_conn_trip_emissions, emissions) else null
        )
        var hours = ""
        val seconds = connection.getDurationInSeconds()
        if (seconds != null) {
            val durationInSeconds = seconds
            // E.g. 5400 s gives 1 hour and 5400 / 60 % 60 = 30 minutes; under 3600 s the hours
            // part is left out, but minutes always appear, even when 0.
            val durationInHours = durationInSeconds / 3600
            if (durationInHours > 0) hours = hours + context.resources.getQuantityString(R.plurals.haf_plural_hours, durationInHours, durationInHours) + " "
            val durationInMinutes = durationInSeconds / 60 % 60
            hours = hours + context.resources.getQuantityString(R.plurals.haf_plural_minutes, durationInMinutes, durationInMinutes)
            hours = context.resources.getString(R.string.haf_descr_conn_trip_duration, hours)
        }
        list.joinToString("; ")
        // The duration sentence comes first, ahead of the labeled items.
        description = (listOf(hours) + list).joinToString("; ")
    }
}
