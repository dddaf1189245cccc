package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.DrawableRes
import de.talnolor.app.MainConfig
import de.talnolor.app.MainConfig.DelayedTimeFormat.REAL_ICON
import de.talnolor.app.MainConfig.DelayedTimeFormat.SCHEDULED_REAL
import de.talnolor.common.R
import de.talnolor.model.Color
import de.talnolor.model.Location
import de.talnolor.model.Stop
import de.talnolor.model.TimeFormat
import kotlinx.datetime.LocalDate
import talnolor.Coordinate
import kotlin.math.abs

/**
 * Configurable utility to format real-time data
 */
class RealtimeFormatter(private val context: Context) : RealtimeFormatterBase() {

    /**
     * create a span showing the given icon
     */
    fun createIconSpan(@DrawableRes iconId: Int): SpannableString {
        // 0 is never a valid resource id, so an empty span is returned instead of failing the
        // lookup.
        if (iconId == 0)
            return SpannableString("")

        // A missing drawable also yields an empty span rather than an exception.
        val drawable = context.getDrawable(iconId) ?: return SpannableString("")
        // two non-breaking spaces, the icon replaces the second one
        val span = SpannableString("\u00A0\u00A0")

        // ImageSpan draws using the drawable bounds, so bounds must be set before the span is
        // created.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // Shrink icon size if needed
        if (iconMaxSize > -1 && (drawable.intrinsicWidth > iconMaxSize || drawable.intrinsicHeight > iconMaxSize)) {
            drawable.setBounds(0, 0, iconMaxSize, iconMaxSize)
        }

        // Covers only index 1, leaving the first space as a gap between the text and the icon.
        span.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 1, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return span
    }

    /**
     * build the countdown description of the stop as string
     */
    fun getCountdownDescription(stop: Stop, referenceDate: LocalDate?, isArrival: Boolean): String = getCountdownDescriptionText(stop, referenceDate, isArrival).get(context).toString()

    fun getDelayAsString(stop: Stop, referenceDate: LocalDate, isArrival: Boolean): String = getDelayAsText(stop, referenceDate, isArrival).get(context).toString()

    /**
     * Determine delay color, this can be then used to set correct icon color
     *
     * @param delayColor Use the given delayColor or null
     * @param delay Get the color based on a delay. This is used if delayColor is null.
     * @param resourceId Indicates at where realtime color is requested. Eg: on the stationTable, in the connection, etc.
     */
    @SuppressLint("DiscouragedApi")
    fun getDelayColor(delayColor: Color?, delay: Int?, resourceId: String): Color {
        // An explicit color always wins over the delay thresholds.
        if (delayColor != null) return delayColor

        val res = context.resources
        if (delay == null) {
            // Resources are looked up by name, so each resourceId, such as "connection", can have
            // its own thresholds. When no delay is known, the mere presence of the "unknown"
            // resource selects the unknown color.
            val hasIdentifier = res.getIdentifier("haf_time_${resourceId}_unknown", "integer", context.packageName)
            return if (hasIdentifier != 0) context.getTalnolorColor(R.color.haf_connection_rt_unknown) else context.getTalnolorColor(R.color.haf_connection_ontime)
        }
        val intRes0 = res.getIdentifier("haf_time_${resourceId}_before", "integer", context.packageName)
        val intResB = res.getIdentifier("haf_time_${resourceId}_intime", "integer", context.packageName)
        val intResC = res.getIdentifier("haf_time_${resourceId}_toolate", "integer", context.packageName)

        // Defaults when no resource is found: early only at -1 minutes or less, on time up to 0,
        // too late from 1. With these defaults any positive delay counts as too late.
        val maxBefore = if (intRes0 > 0) res.getInteger(intRes0) else -1
        val maxIntime = if (intResB > 0) res.getInteger(intResB) else 0
        val minToolate = if (intResC > 0) res.getInteger(intResC) else 1

        // The order matters: too late is checked first, then later, then early. A delay that meets
        // several thresholds gets the first match.
        if (delay >= minToolate)
            return context.getTalnolorColor(R.color.haf_connection_toolate)

        if (delay > maxIntime)
            return context.getTalnolorColor(R.color.haf_connection_later)

        if (delay <= maxBefore) {
            return context.getTalnolorColor(R.color.haf_connection_before)
        }

        return context.getTalnolorColor(R.color.haf_connection_ontime)
    }

    fun getFormattedCountdown(stop: Stop, referenceDate: LocalDate?, isArrival: Boolean): Spannable {
        val scheduled = getScheduledStopTime(stop, isArrival)
        val realtime = getRealtimeStopTime(stop, isArrival)

        // no time at all - there is nothing to display
        if (scheduled == null && realtime == null) {
            return SpannableStringBuilder()
        }

        // If the countdown is more than the maximum permitted (e.g. 90 minutes), display the time instead
        var minutesUntilStop = getMinutesUntilStop(stop, referenceDate, isArrival)?.toInt()
        // Uses the absolute value, so stops that are far in the past also fall back to the clock
        // time. The default limit is 90 minutes.
        if (minutesUntilStop != null && abs(minutesUntilStop) > MainConfig.instance.getInt("MAX_COUNTDOWN_TIME", 90))
            minutesUntilStop = null

        // The icon is appended only when a real-time value exists. A null countdown falls back to
        // the formatted time.
        return minutesUntilStop?.let { getFormattedCountdown(it, realtime != null) } ?: getFormattedTime(stop, referenceDate, isArrival)
    }

    fun getFormattedTime(stop: Stop, referenceDate: LocalDate?, isArrival: Boolean): Spannable {
        val scheduled = getScheduledStopTime(stop, isArrival)
        val realtime = getRealtimeStopTime(stop, isArrival)
        val serviceDelay = if (isArrival) stop.hasArrivalApproxDelay else stop.hasDepartureApproxDelay
        val cancelled = if (isArrival) stop.isArrivalCanceled else stop.isDepartureCanceled
        val colorNbr = if (isArrival) stop.arrivalDelayColor else stop.departureDelayColor

        val displayText = SpannableStringBuilder()


        // Defines whether to use the delayed time (may be scheduled or real time) or the icon.
        // Without a scheduled time, the real time is shown with the icon.
        val useDelayConfig = if (scheduled == null && realtime != null) REAL_ICON else delayedTimeFormat

        // The time that will finally be displayed directly in the table. If delayedTimeFormat equals REAL_ICON, then the real time will be displayed if available.
        val time = if (useDelayConfig == REAL_ICON && realtime != null) realtime else scheduled

        // add sched/real from your config setting for delayedTimeFormat
        displayText.append(StringUtils.getStopTime(context, time, true))
        // The time style covers the time text only. Delay text appended later is styled
        // separately.
        displayText.setSpan(TextAppearanceSpan(context, timeTextStyleId), 0, displayText.length, Spanned.SPAN_PRIORITY)

        // stop was canceled
        if (cancelled && showCancelation) {
            val cancelRes = context.getColor(R.color.haf_connection_cancel)
            displayText.setSpan(ForegroundColorSpan(cancelRes), 0, displayText.length, 0)
            displayText.setSpan(StrikethroughSpan(), 0, displayText.length, 0)

            // do not show any delay/delayed time, but only stopTime as it will be strikethrough
            return displayText
        }

        if (showDelay) {
            val delayInMin = getDelayMinutes(stop, referenceDate, isArrival)
            // SCHEDULED_REAL shows the real-time clock value. Other formats show the delay in
            // minutes.
            val delayedTime: String = if (useDelayConfig == SCHEDULED_REAL)
                StringUtils.getStopTime(context, realtime, false)
            else
                getDelayAsString(delayInMin, serviceDelay)

            // An empty delay string adds nothing at all, not even the line break.
            if (delayedTime.isNotEmpty()) {

                // add some distance between time from delay
                if (!sameLineDelay) displayText.append("\n")

                // use icon instead of delayed time
                if (useDelayConfig == REAL_ICON) {
                    // With REAL_ICON the scheduled time is replaced by the real time, so only the
                    // icon follows and no delay text or color is added.
                    displayText.append(createIconSpan(rtIconResId))
                    return displayText
                } else if (sameLineDelay && useDelayConfig == SCHEDULED_REAL) {
                    displayText.append(" ") // add distance inline
                }

                // add (real/scheduled time / delay)
                displayText.append(delayedTime)

                if (delayTextStyleId > 0) {
                    // The start is taken from the end, because delayedTime was the last text
                    // appended.
                    val start = displayText.length - delayedTime.length
                    displayText.setSpan(TextAppearanceSpan(context, delayTextStyleId), start, displayText.length, 0)
                }
                // add the color to the delay string
                val realColor = getDelayColor(colorNbr, delayInMin, delayColorResource)
                val talnolorFgColor = ForegroundColorSpan(realColor.argb)
                displayText.setSpan(talnolorFgColor, displayText.length - delayedTime.length, displayText.length, 0)
            }
        }
        return displayText
    }

    fun getPlaceholderTime(onlyColon: Boolean, arrival: Boolean): Spannable {
        // A shorter pm string than am string is taken to mean 12-hour format, which selects a
        // sample time of 10:00 instead of 22:00.
        val hourFormat12 = context.getString(R.string.haf_time_pm).length < context.getString(R.string.haf_time_am).length
        var time = if (hourFormat12) 1000 else 2200
        val timeStamp = Coordinate.fromInt(time * 100)
        // The real time is one hour after the scheduled time, so the placeholder always shows a
        // delay, e.g. 10:00 with 11:00.
        time += 100
        val realtimeStopTime = Coordinate.fromInt(time * 100)
        // A fixed stop and date make the placeholder independent of real data. It is always
        // formatted as an arrival, and the arrival argument only fills a Stop field.
        return getFormattedTime(
            Stop(
                Location(), null, timeStamp, null, realtimeStopTime, null, null, null, null, false, false, false,
                onlyColon, false, arrival, false, null, null, false, false, emptyList(), TimeFormat()
            ), LocalDate(2024, 12, 20), true
        )
    }


    fun getTimeDescription(stop: Stop, referenceDate: LocalDate?, isArrival: Boolean): String = getTimeDescriptionText(stop, referenceDate, isArrival).get(context).toString()

    fun getDelayAsString(delayInMin: Int?, approxDelay: Boolean): String {
        return getDelayAsText(delayInMin, approxDelay).get(context).toString()
    }

    fun getFormattedCountdown(minutesUntilStop: Int, realtimeAvailable: Boolean): Spannable {
        val builder = SpannableStringBuilder()
        val countdownText = createCountdownText(minutesUntilStop, false)
        builder.append(SpannableString.valueOf(countdownText.get(context)))

        if (realtimeAvailable) {
            builder.append(createIconSpan(rtIconResId))
        }

        return builder
    }

    companion object {
        /**
         * Allows to indicate at where the realTime color is requested.
         */
        const val DELAY_COLOR_CONNECTION = "connection"

        /** alternative color configuration possible for station table */
        const val DELAY_COLOR_STATIONTABLE = "stationtable"

        /** alternative color configuration possible for live map */
        const val DELAY_COLOR_LIVEMAP = "livemap"

    }
}
