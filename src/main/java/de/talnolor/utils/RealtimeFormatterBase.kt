package de.talnolor.utils

import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.model.Stop
import talnolor.Coordinate
import talnolor.withSlot
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlin.math.abs
import kotlin.time.Duration

/**
 * Contains shared methods for formatting the realtime information of stops.
 */
open class RealtimeFormatterBase {
    var showCancelation: Boolean = false
    var rtIconResId: Int = 0
    var timeTextStyleId: Int = 0
    var delayTextStyleId: Int = 0

    fun getTimeDescriptionText(stop: Stop, date: LocalDate?, isDeparture: Boolean): Text {
        val scheduledTime = getScheduledStopTime(stop, isDeparture)
        val realtimeTime = getRealtimeStopTime(stop, isDeparture)
        // Falls back to the realtime time when no scheduled time exists, so a stop with only a
        // realtime time still gets a time text.
        val currentTime = scheduledTime ?: realtimeTime
        val scheduledDateText = StringUtils.getStopTimeText(currentTime, false)
        // The realtime text is only built when a scheduled time exists; otherwise the single known
        // time is already shown as the scheduled text.
        val realtimeDateTextEmpty = if (scheduledTime != null) {
            StringUtils.getStopTimeText(realtimeTime, false)
        } else Text.Empty
        val minutesDiff = getDelayMinutes(stop, date, isDeparture)
        // Both times must exist for any delay wording; with only one, the plain time text is
        // returned.
        return if (scheduledTime != null && realtimeTime != null) {
            // REAL_ICON shows only the estimated time, even when the delay is zero.
            if (delayedTimeFormat == MainConfig.DelayedTimeFormat.REAL_ICON) {
                Text.FromResource(R.string.haf_descr_estimated_time, realtimeDateTextEmpty)
            } else if (minutesDiff != null && (minutesDiff == 0 || delayedTimeFormat == MainConfig.DelayedTimeFormat.SCHEDULED_DELAY)) {
                val minutesText = when {
                    minutesDiff > 0 -> {
                        R.string.haf_descr_delay_positive.asText(
                            StringUtils.formatDurationMinutes(
                                minutesDiff,
                                StringUtils.DurationFormatType.LONG
                            )
                        )
                    }

                    minutesDiff < 0 -> {
                        R.string.haf_descr_delay_negative.asText(
                            StringUtils.formatDurationMinutes(
                                -minutesDiff,
                                StringUtils.DurationFormatType.LONG
                            )
                        )
                    }

                    else -> {
                        // The trailing space is appended here because the in-time text goes into
                        // the same placeholder as the delay texts.
                        R.string.haf_descr_in_time.asText() + Text.FromString(" ")
                    }
                }
                R.string.haf_descr_time_with_delay.asText(scheduledDateText, minutesText)
            } else if (delayedTimeFormat == MainConfig.DelayedTimeFormat.SCHEDULED_REAL) {
                R.string.haf_descr_scheduled_estimated_time.asText(
                    scheduledDateText,
                    realtimeDateTextEmpty
                )
            } else Text.Empty
        } else {
            // Fails with a null pointer exception if the time text is null, for example when the
            // stop has neither a scheduled nor a realtime time.
            scheduledDateText!!
        }
    }

    /**
     * Gets a description containing the minutes until departure and a descriptive time of the stop.
     *
     * @param stop          the [Stop] instance, which departure or arrival times shall get parsed into minutes until dep / arr.
     * @param isDeparture   [Boolean] value indicating if the stops departure time shall get used; otherwise, the stops arrival time is used.
     * @param referenceDate  reference date for calculating real from scheduled time difference
     * @return              A [Text] containing the minutes until dep / arr, the descriptive time of the stop if the
     *                      countdown is too long, or [Text.Empty] if the minutes are unknown.
     */
    fun getCountdownDescriptionText(
        stop: Stop,
        referenceDate: LocalDate?,
        isDeparture: Boolean
    ): Text {
        // get the time from departure or arrival, depending on what got requested
        val stopMinutes = getMinutesUntilStop(stop, referenceDate, isDeparture)
        var minutes: Int? = null
        if (stopMinutes != null) {
            // Countdowns are limited by MAX_COUNTDOWN_TIME (default 90) in both directions; for
            // example -95 or 120 minutes falls back to the time description.
            if (abs(stopMinutes) <= MainConfig.instance.getInt(
                    "MAX_COUNTDOWN_TIME",
                    90
                )
            ) {
                minutes = stopMinutes
            }
            if (minutes != null) {
                val countdownText = createCountdownText(minutes, true)
                var descriptionText: Text = countdownText
                // The realtime status is only added when a realtime time exists for the requested
                // direction.
                if (getRealtimeStopTime(stop, isDeparture) != null)
                    descriptionText += Text.FromString(" ") + R.string.haf_descr_stationtable_rt_icon_status.asText()
                return descriptionText
            }
            return getTimeDescriptionText(stop, referenceDate, isDeparture)
        }
        // An unknown countdown, because of a missing stop time or reference date, gives an empty
        // text.
        return Text.Empty
    }

    /**
     * Creates the text for the minutes until stop departs / arrives.
     *
     * @param mins              number of minutes until dep / arr
     * @param forAccessibility  [Boolean] value, indicating if the texts shall be tuned for accessibility (for screen readers)
     * @return              The [Text] containing info about minutes until departs / arrives
     */
    fun createCountdownText(mins: Int, forAccessibility: Boolean): Text =
        if (mins < 0) {
            Text.FromPlurals(
                if (forAccessibility) de.talnolor.common.R.plurals.haf_descr_stationlist_countdown_vor else de.talnolor.common.R.plurals.haf_format_stationlist_countdown_vor_plural,
                abs(mins),
                abs(mins)
            )

        } else if (mins == 0) {
            R.string.haf_format_stationlist_countdown_now.asText()
        } else {
            Text.FromPlurals(
                if (forAccessibility) de.talnolor.common.R.plurals.haf_descr_stationlist_countdown_in else de.talnolor.common.R.plurals.haf_format_stationlist_countdown_in,
                abs(mins),
                abs(mins)
            )

        }

    /**
     * Gets the scheduled departure or arrival time of the stop.
     *
     * @param stop An info about the stops' times
     * @param preferDeparture Use the departure time instead of the arrival time
     * @return the scheduled time of the stop, or null if there is none
     */

    fun getScheduledStopTime(stop: Stop, preferDeparture: Boolean): Coordinate? =
        if (preferDeparture) stop.departureTime else stop.arrivalTime

    /**
     * Gets the realtime departure or arrival time of the stop.
     *
     * @param stop An info about the stops' times
     * @param preferDeparture Use the departure time instead of the arrival time
     * @return the realtime time of the stop, or null if there is none
     */

    fun getRealtimeStopTime(stop: Stop, preferDeparture: Boolean): Coordinate? =
        if (preferDeparture) stop.rtDepartureTime else stop.rtArrivalTime

    /**
     * Gets the minutes (positively or negatively) until the stop will depart / arrive.
     *
     * @param stop       The stop to get the diff for
     * @param referenceDate the date the stop time belongs to
     * @param preferDeparture Prefer departure times
     * @return The minutes (positively or negatively) until the stop will depart / arrive, or null, if
     * the time of the stop or the reference date is unknown.
     */

    fun getMinutesUntilStop(
        stop: Stop,
        referenceDate: LocalDate?,
        preferDeparture: Boolean
    ): Int? {
        // Uses the effective time, so the countdown follows the realtime time where one is given.
        val stopTime =
            if (preferDeparture) stop.effectiveDepartureTime else stop.effectiveArrivalTime
        var minutesToStop: Int? = null
        stopTime?.let {
            // The stop time is placed on the reference date and converted in the default time zone
            // before it is compared with now.
            val stopTimeWithTZ: Instant? = referenceDate?.let { date ->
                date.withSlot(it).toInstant(TimeZone.currentSystemDefault())
            }

            stopTimeWithTZ?.let {
                // A positive result means the stop is still ahead of now.
                val diff: Duration = it - DateTimeUtils.now()
                // Converting to minutes cuts off the remainder, so 90 seconds gives 1 minute.
                minutesToStop = diff.inWholeMinutes.toInt()
            }
        }

        return minutesToStop
    }

    /**
     * Returns the delay of a stop in minutes
     *
     * @param stop the [Stop] to get the delay from
     * @param referenceDate the reference date to convert the stop times to calculation times
     * @param preferDeparture preferred departure time
     * @return the delay of a stop in minutes, or null if a time of the stop or the reference date is missing.
     */

    fun getDelayMinutes(
        stop: Stop,
        referenceDate: LocalDate?,
        preferDeparture: Boolean
    ): Int? {
        val rtStopTime: Coordinate? = getRealtimeStopTime(stop, preferDeparture)
        val scedStopTime: Coordinate? = getScheduledStopTime(stop, preferDeparture)
        var minutesDiff: Int? = null
        // All three values must be present; otherwise the delay is null and not zero.
        if (scedStopTime != null && rtStopTime != null && referenceDate != null) {
            val calculationZone = TimeZone.currentSystemDefault()
            // Both times are placed on the same reference date, so a realtime time past midnight
            // is compared on that date only as far as its slot allows.
            val withTime = referenceDate.withSlot(rtStopTime)
            val realtimeCalculationTime = withTime.toInstant(calculationZone)
            val scheduledCalculationTime = referenceDate.withSlot(scedStopTime).toInstant(calculationZone)
            // Realtime minus scheduled; for example 10:05 realtime against 10:00 scheduled gives
            // +5, and an early stop gives a negative value.
            val delay = realtimeCalculationTime - scheduledCalculationTime
            minutesDiff = delay.inWholeMinutes.toInt()
        }
        return minutesDiff
    }

    /**
     * Gets a text describing the delay of the stop.
     *
     * @param stop          the [Stop] instance to get the delay from.
     * @param isDeparture   [Boolean] value indicating if the stops departure time shall get used; otherwise, the stops arrival time is used.
     * @param referenceDate  reference date for calculating real from scheduled time difference
     * @return              A [Text] containing the delay of the stop.
     */
    fun getDelayAsText(
        stop: Stop,
        referenceDate: LocalDate,
        isDeparture: Boolean
    ): Text {
        return getDelayAsText(
            getDelayMinutes(stop, referenceDate, isDeparture),
            if (isDeparture) stop.hasDepartureApproxDelay else stop.hasArrivalApproxDelay
        )
    }

    fun getDelayAsText(minutes: Int?, approximateDelay: Boolean): Text {
        if (minutes == null) {
            return Text.Empty
        }
        var text: Text = Text.Empty
        // The circa prefix is never used for a zero delay, even when the delay is marked as
        // approximate.
        if (minutes != 0 && approximateDelay) {
            text += de.talnolor.common.R.string.haf_delay_circa.asText()
        }
        // Zero counts as a positive delay and uses the positive format.
        return if (minutes >= 0) {
            text + de.talnolor.common.R.string.haf_delay_format_positive.asText(minutes)
        } else {
            // The negative format gets the absolute value, so the sign comes from the format
            // string.
            text + de.talnolor.common.R.string.haf_delay_format_negative.asText(-minutes)
        }
    }

    var showDelay = true

    var sameLineDelay = true
    var delayColorResource = "connection"

    /**
     * The default is read from the configuration when the formatter is created, and can be changed
     * afterwards.
     */
    var delayedTimeFormat: MainConfig.DelayedTimeFormat = MainConfig.instance.getDelayedTimeFormat()

    var iconMaxSize = -1
}
