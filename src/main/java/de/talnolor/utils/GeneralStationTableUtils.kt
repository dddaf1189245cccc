package de.talnolor.utils

import android.content.Context
import de.talnolor.common.R
import de.talnolor.model.ProblemState
import de.talnolor.model.StationTableEntry
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import talnolor.MyCalendar
import talnolor.StationTableUtils.StationEntry
import talnolor.computeKey
import talnolor.withSlot
import java.time.ZoneId
import java.util.Calendar

object GeneralStationTableUtils {
    /**
     * Returns the first journey that is not canceled and whose time is not before the current minute.
     * @param entries the journeys used
     * @param departure indicates if the departure time counts
     * @return the index position if that was found or -1 otherwise
     */
    @JvmStatic
    fun getNextBestTimeEntry(entries: List<StationTableEntry>, departure: Boolean): Int {
        //Round to last minute
        val startTime = MyCalendar().apply {
            // Seconds and milliseconds are zeroed so a journey at the current minute, e.g. 10:15
            // when it is 10:15:40, still counts as upcoming.
            setField(
                Calendar.SECOND,
                0
            )
            setField(Calendar.MILLISECOND, 0)
        }.toEpochMillis()

        for (i in entries.indices) {
            val journey = entries[i]
            // Starts from the journey date at a fixed noon offset; the encoded actual time is then
            // applied as an offset to that.
            val dt = MyCalendar(LocalDateTime(journey.date, LocalTime(12, 0)).toJavaLocalDateTime().atZone(ZoneId.systemDefault()))
            val epoch = dt.plusEncodedOffset(getActualTime(journey, departure)).toEpochMillis()
            // Entries are scanned in list order, so the result is the first match in that order,
            // not the earliest time.
            if (epoch >= startTime && !isCanceled(journey, departure)) {
                return i
            }
            
        }
        return -1
    }

    /**
     * Returns whether the hit is on the specified day of the search
     * @param date the day to be checked, or null for today
     * @return true when the hit is on the specified day
     */
    @JvmStatic
    fun isOnDay(journey: StationTableEntry, date: LocalDate?, departure: Boolean): Boolean {
        // Times that run past midnight move to a later date, so they can fall outside the day of
        // the search.
        val realTime = journey.date.withSlot(if (departure) journey.stop.departureTime else journey.stop.arrivalTime)
        val realDate = if (date != null) date else DateTimeUtils.nowAsSystemDateTime().date

        return realDate == realTime.date
    }

    /**
     * get whether hit is canceled or not
     * @return true when the journey is canceled
     */
    @JvmStatic
    fun isCanceled(journey: StationTableEntry, departure: Boolean): Boolean {
       // Checks the departure or arrival flag for the chosen side; a journey-wide CANCEL status
       // counts as canceled in both cases.
       val isDepartureCanceled = if (departure) journey.stop.isDepartureCanceled else journey.stop.isArrivalCanceled
       return isDepartureCanceled || journey.journey.problemState == ProblemState.CANCEL
    }

    /**
     * get the height of the realtime icon
     * @param context a Context that is used to get the drawable
     * @return the intrinsic height of the icon
     */
    @JvmStatic
    fun getAttributIconHeight(context: Context): Int {
        // Throws if the drawable cannot be loaded.
        return context.getDrawable(R.drawable.haf_rt_stboard)!!.intrinsicHeight
    }

    /**
     * Returns the symbol marking hits that are not on the day of the search
     */
    @JvmStatic
    fun getIsNotOnDaySymbol(context: Context): String {
        return context.getString(R.string.haf_note_symbol_day_of_search)
    }

    /**
     * Returns the departure or arrival time of the journey in epoch milliseconds,
     * preferring the realtime value when requested and available.
     */
    @JvmStatic
    fun getEpochTime(journey: StationTableEntry, isCompareTimeRequested: Boolean, isComparisonRtcTypeRealtime: Boolean): Long {
        // The flag picks departure (true) or arrival (false); realtime is used only if requested
        // and present, otherwise the planned time.
        val time = if (isCompareTimeRequested) {
            if (isComparisonRtcTypeRealtime && journey.stop.rtDepartureTime != null) journey.stop.rtDepartureTime else journey.stop.departureTime
        } else {
            if (isComparisonRtcTypeRealtime && journey.stop.rtArrivalTime != null) journey.stop.rtArrivalTime else journey.stop.arrivalTime
        }
        val dt = journey.date.withSlot(time)
        return dt.toEpochMilliseconds(TimeZone.currentSystemDefault())
    }

    /**
     * Returns the effective departure or arrival time of the journey as encoded time value
     */
    @JvmStatic
    fun getActualTime(journey: StationTableEntry, useDepartureTime: Boolean): Int {
        return computeKey(if (useDepartureTime) journey.stop.effectiveDepartureTime else journey.stop.effectiveArrivalTime)
    }

    /**
     * Compares journeys by their departure or arrival time
     */
    class TimeComparator : Comparator<StationTableEntry> {

        var departure = false
        var useRealtime = false

        override fun compare(o1: StationTableEntry, o2: StationTableEntry): Int {

            // Set departure and useRealtime before sorting; changing them mid-sort makes the order
            // inconsistent.
            return getEpochTime(o1, departure, useRealtime).compareTo(getEpochTime(o2, departure, useRealtime))
        }

    }

    /**
     * Compares station entries by the departure or arrival time of their journey; entries without a journey come first
     */
    class EntryAggregationTimeComparator : Comparator<StationEntry?> {

        var departure = false
        var useRealtime = false

        override fun compare(o1: StationEntry?, o2: StationEntry?): Int {

            val realO1 = o1?.journey()
            val realO2 = o2?.journey()

            // Null entries, or entries without a journey, are placed first; two such entries
            // compare as equal.
            if (o1 == null || realO1 == null) return if (o2 == null || realO2 == null) 0 else -1
            if (o2 == null || realO2 == null) return 1

            return getEpochTime(realO1, departure, useRealtime).compareTo(getEpochTime(
                realO2,
                departure,
                useRealtime
            ))
        }

    }
}
