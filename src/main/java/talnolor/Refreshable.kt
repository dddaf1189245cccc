/*
 * Base for a station board row that derives its display data from one StationBoardEntry at
 * construction: the stop, time, platform texts, direction, product icon, and two section adapters
 * built from shared section configs. The departure flag picks departure or arrival values
 * throughout. Time, delay and accessibility descriptions are lazy and are built on their first
 * read. buildContentDescription assembles the spoken description from the same sources. Subclasses
 * supply bind and may override updateCanExpand.
 */
package talnolor

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import de.talnolor.android.R
import de.talnolor.model.StationBoardEntry
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils

abstract class Refreshable(
    @JvmField val formatter: ContextHolder,
    @JvmField val entry: StationBoardEntry,
    @JvmField val departure: Boolean,
    @JvmField var canExpand: Boolean,
    @JvmField val showStopName: Boolean,
) : ListEntry {

    @JvmField
    var onClickListener: View.OnClickListener? = null

    @JvmField
    val journeyText: SectionViewAdapter? = if (entry != null) {
        // The SectionConfigProvider is created on first need and stored in
        // SectionConfigProvider.instance, so later rows reuse it. This adapter uses the
        // StationBoardJourney config and the next one uses StationBoardJourneyInfo.
        var configs = SectionConfigProvider.instance
        if (configs == null) {
            configs = SectionConfigProvider(formatter.context)
            SectionConfigProvider.instance = configs
        }
        SectionViewAdapter(formatter.context, configs.get("StationBoardJourney"), entry, false)
    } else {
        null
    }

    /**
     * True only when the adapter exists and has at least one item.
     */
    @JvmField
    val hasJourneyText: Boolean = journeyText != null && journeyText.itemCount > 0

    @JvmField
    val journeyInfoText: SectionViewAdapter? = if (entry != null) {
        var configs = SectionConfigProvider.instance
        if (configs == null) {
            configs = SectionConfigProvider(formatter.context)
            SectionConfigProvider.instance = configs
        }
        SectionViewAdapter(formatter.context, configs.get("StationBoardJourneyInfo"), entry, false)
    } else {
        null
    }

    @JvmField
    val hasJourneyInfoText: Boolean = journeyInfoText != null && journeyInfoText.itemCount > 0

    @JvmField
    val stop = entry.stop()

    @JvmField
    val stopName: String = formatter.context.resources.getString(
        if (departure) R.string.haf_descr_departure_station else R.string.haf_descr_arrival_station,
        stop.location.name
    )

    @JvmField
    val time = if (departure) stop.departureTime else stop.arrivalTime

    /**
     * Holds whether the platform changed for the chosen direction, not whether a platform is
     * known. hasPlatformText reports whether a platform text exists.
     */
    @JvmField
    val hasPlatform: Boolean = if (departure) stop.hasDeparturePlatformChange() else stop.hasArrivalPlatformChange()

    @JvmField
    val platformText: String? = StringUtils.getPlatformDescription(formatter.context, stop, departure)

    @JvmField
    val hasPlatformText: Boolean = !TextUtils.isEmpty(platformText)

    /**
     * The providers receive this row and run only when value is first read.
     */
    @JvmField
    val timeText = lazy(TimeTextProvider(0, this))

    @JvmField
    val delayText = lazy(DelayTextProvider(0, this))

    @JvmField
    val directionText: CharSequence? = StringUtils.getJourneyDirection(formatter.context, entry.product(), departure)

    @JvmField
    val productIcon: Drawable? = ProductResourceProvider(formatter.context, entry.product()).drawable

    @JvmField
    val hasProductIcon: Boolean = productIcon != null

    @JvmField
    var visible: Boolean = true

    @JvmField
    val realtimeStatus = entry.relativeStatus()

    /**
     * Concatenates line, stop name and the concrete class name before hashing, so the subclass
     * takes part in the hash.
     */
    @JvmField
    val contentHash: Int =
        ("" + entry.product().line + stop.location.name + this::class.qualifiedName).hashCode()

    @JvmField
    val contentDescription = lazy(ContentDescriptionProvider(0, this))

    @JvmField
    val countdownContentDescription = lazy(CountdownDescriptionProvider(0, this))

    /**
     * Joins, in this order: the departures or arrivals heading, the clock or countdown
     * description, a cancellation note, product name, direction, platform, a platform-change note,
     * the stop name when showStopName is set, and then the journey info and journey texts.
     */
    fun buildContentDescription(countdown: Boolean): String {
        val entry = this.entry
        val stop = entry.stop()
        val departure = this.departure
        val context = formatter.context
        val builder = SpannableStringBuilder(
            context.getString(if (departure) R.string.haf_descr_stationlist_departures else R.string.haf_descr_stationlist_arrivals)
        )
        val realtimeFormatter = RealtimeFormatter(context)
        builder.append(" ")
        builder.append(
            if (countdown) {
                realtimeFormatter.getCountdownDescription(stop, realtimeStatus, departure)
            } else {
                realtimeFormatter.getTimeDescription(stop, realtimeStatus, departure)
            }
        )
        builder.append(" ")
        // The cancellation note appears when either the departure or the arrival of the stop is
        // canceled, whichever direction this row shows.
        builder.append(
            if (!stop.isDepartureCanceled && !stop.isArrivalCanceled) {
                ""
            } else {
                context.getString(R.string.haf_descr_conn_connection_canceled) + " "
            }
        )
        builder.append(TransportDescriptions.findMatchingProductName(context, stop.location, entry)).append(": ")
        builder.append(TransportDescriptions.describeDirection(context, entry.product(), departure)).append(" ")
        // Computed again here with the same arguments instead of being read from platformText.
        val platformDescription = StringUtils.getPlatformDescription(context, stop, departure)
        if (!TextUtils.isEmpty(platformDescription)) {
            builder.append(" ").append(platformDescription)
        }
        builder.append(" ")
            .append(if (hasPlatform) context.getString(R.string.haf_descr_conn_connection_platform_changed) else "")
            .append(" ")
        builder.append(
            if (showStopName) {
                "; " + context.resources.getString(
                    if (departure) R.string.haf_descr_departure_station else R.string.haf_descr_arrival_station,
                    stop.location.name
                )
            } else {
                ""
            }
        )
        // The info adapter's accessibility text comes before the journey adapter's, each prefixed
        // by "; ".
        val journeyInfoText = this.journeyInfoText
        if (journeyInfoText != null) {
            builder.append("; ").append(journeyInfoText.buildAccessibilityText())
        }
        val journeyText = this.journeyText
        if (journeyText != null) {
            builder.append("; ").append(journeyText.buildAccessibilityText())
        }
        return builder.toString()
    }

    /**
     * Only stores the flag; subclasses may override it to react.
     */
    open fun updateCanExpand(canExpand: Boolean) {
        this.canExpand = canExpand
    }

    abstract fun bind()
}
