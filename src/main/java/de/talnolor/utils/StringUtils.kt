package de.talnolor.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import de.talnolor.android.R
import de.talnolor.model.GeoPoint
import de.talnolor.model.Platform
import de.talnolor.model.Stop
import java.util.Locale
import talnolor.ConSectionType
import talnolor.Coordinate
import talnolor.DurationSource
import talnolor.primaryStop
import talnolor.secondaryStop

/**
 * Spreads the list into varargs; without the spread the whole array would go in as one argument.
 */
public fun String.format(args: List<Any?>): String {
    return format(*args.toTypedArray())
}

/**
 * Text helpers of the older views: durations, altitudes, coordinates and icons inside text.
 */
object StringUtils {

    /**
     * How a duration is written: [NORMAL] "1 h 05 min", [SHORT] "1:05", [LONG] "1 hour 5 minutes",
     * [CON_OVERVIEW] "1:05 h"; durations under an hour are written in minutes in every form but
     * [SHORT].
     */
    enum class DurationFormatType { NORMAL, SHORT, LONG, CON_OVERVIEW }

    @JvmStatic
    fun formatDurationMinutes(minutes: Int, type: DurationFormatType): String {
        val days = minutes / (24 * 60)
        val hours = minutes % (24 * 60) / 60
        val mins = minutes % 60
        return when (type) {
            DurationFormatType.SHORT -> String.format(Locale.getDefault(), "%d:%02d", minutes / 60, mins)
            DurationFormatType.CON_OVERVIEW ->
                if (minutes < 60) "$mins min" else String.format(Locale.getDefault(), "%d:%02d h", minutes / 60, mins)
            DurationFormatType.NORMAL -> buildList {
                if (days > 0) add("$days d")
                if (days > 0 || hours > 0) add("$hours h")
                add(if (days > 0 || hours > 0) String.format(Locale.getDefault(), "%02d min", mins) else "$mins min")
            }.joinToString(" ")
            DurationFormatType.LONG -> buildList {
                if (days > 0) add(if (days == 1) "1 day" else "$days days")
                if (hours > 0) add(if (hours == 1) "1 hour" else "$hours hours")
                if (mins > 0 || minutes == 0) add(if (mins == 1) "1 minute" else "$mins minutes")
            }.joinToString(" ")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun formatDurationMinutes(context: Context, minutes: Int, type: DurationFormatType = DurationFormatType.NORMAL): String =
        formatDurationMinutes(minutes, type)

    /**
     * Seconds are rounded up to whole minutes, so a connection of 61 seconds reads "2 min".
     */
    @JvmStatic
    fun formatDurationSeconds(context: Context, seconds: Int, type: DurationFormatType): String =
        formatDurationMinutes(context, (seconds + 59) / 60, type)

    @JvmStatic
    fun getFormattedAltitude(context: Context, meters: Int): String =
        String.format(Locale.getDefault(), "%,d m", meters)

    /**
     * The coordinates as decimal degrees, latitude first, five places each (about a metre).
     */
    @JvmStatic
    fun formatCoordinates(context: Context, point: GeoPoint): String =
        String.format(Locale.getDefault(), "%.5f, %.5f", point.getLatitude(), point.getLongitude())

    /**
     * A one-character text that shows the drawable [resId] at its own size; empty when the id names
     * no drawable.
     */
    @JvmStatic
    fun getTextFromImage(context: Context, resId: Int): CharSequence {
        val drawable = (if (resId != 0) ContextCompat.getDrawable(context, resId) else null) ?: return ""
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return SpannableString(" ").apply {
            setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The note under the journey details' stop list, from its string resource (which may hold
     * simple HTML).
     */
    @JvmStatic
    fun getNoteText(context: Context): Spanned =
        HtmlCompat.fromHtml(context.getString(R.string.haf_journey_details_note), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** The legend of the real-time icon: the icon followed by its explanation. */
    @JvmStatic
    fun getRealTimeNoteText(context: Context): CharSequence =
        TextUtils.concat(getTextFromImage(context, R.drawable.haf_rt_stboard), " ", context.getString(R.string.haf_legend_realtime))

    /**
     * The direction text of [journey] on a board: its direction text (the destination on a
     * departure board, the origin on an arrival board) after "to" for departures ([departure]) or
     * "from" for arrivals; null when the journey has no direction text.
     */
    @JvmStatic
    fun getJourneyDirection(context: Context, journey: de.talnolor.model.Journey, departure: Boolean): CharSequence? {
        val direction = journey.getDirection()?.takeIf { it.isNotBlank() } ?: return null
        return context.getString(if (departure) R.string.haf_journey_direction_to else R.string.haf_journey_direction_from, direction)
    }

    /**
     * The stop time in the app's 12 or 24 hour form; with [withDayOffset] a time on another day than
     * the trip's operating day gets the day count, e.g. "00:10 (+1)". A missing time gives no text.
     */
    @JvmStatic
    fun getStopTimeText(time: Coordinate?, withDayOffset: Boolean): Text {
        if (time == null) return Text.Empty
        val timeText = time.time.getTimeText()
        return if (withDayOffset && time.dayOffset != 0) {
            Text.Combine(timeText, Text.FromString(String.format(Locale.getDefault(), " (%+d)", time.dayOffset)))
        } else {
            timeText
        }
    }

    @JvmStatic
    fun getStopTime(context: Context, time: Coordinate?, withDayOffset: Boolean): String =
        getStopTimeText(time, withDayOffset).get(context).toString()

    /**
     * The platform written with the string [resId], which takes the platform's name, e.g. "Pl. 5";
     * empty when there is no platform or it shows no name (a hidden one).
     */
    @JvmStatic
    fun formatPlatform(context: Context, platform: Platform?, resId: Int): String {
        val name = platform?.name
        return if (name.isNullOrEmpty()) "" else context.getString(resId, name)
    }

    /**
     * The platform of the stop as read out, e.g. "Platform 5": the departure or the arrival
     * platform, the real-time one where a change is flagged; empty when there is none to show.
     */
    @JvmStatic
    fun getPlatformDescription(context: Context, stop: Stop, departure: Boolean): String =
        formatPlatform(context, if (departure) stop.secondaryStop else stop.primaryStop, R.string.haf_descr_platform)

    /**
     * The name of the section: the journey's name, e.g. "ICE 73"; a section without one is named by
     * its kind ("Walk", "Bike", ...).
     */
    @JvmStatic
    fun getConSectionName(section: DurationSource): Text {
        val name = section.name
        if (!name.isNullOrEmpty()) return Text.FromString(name)
        return Text.FromResource(
            when (section.type) {
                ConSectionType.WALK -> R.string.haf_consection_walk
                ConSectionType.TRANSFER -> R.string.haf_consection_transfer
                ConSectionType.BIKE -> R.string.haf_consection_bike
                ConSectionType.KISSRIDE, ConSectionType.PARKRIDE, ConSectionType.TETA -> R.string.haf_consection_car
                ConSectionType.TAXI -> R.string.haf_consection_taxi
                else -> R.string.haf_consection_journey
            }
        )
    }
}
