/*
 * Models a serializable point of interest with date windows, a "latitude,longitude" text
 * coordinate and schedule entries. The distance helpers parse that coordinate into an Android
 * Location and measure meters from the user's position with distanceTo. The schedule getters read
 * the clock on each access, so their results change over time even though no field changes.
 */
package com.siemens.sdk.flow.poi.data

import android.location.Location
import java.io.Serializable
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import kotlin.time.Duration.Companion.days

data class TrmPoi(
    val id: Int? = 0,
    val status: Int? = 0,
    val activeFrom: Date? = null,
    val activeTill: Date? = null,
    val visibleFrom: Date? = null,
    val visibleTill: Date? = null,
    val name: String? = "",
    val description: String? = "",
    val latlng: String? = null,
    val locationLabel: String? = "",
    val address: String? = "",
    val poiCategory: TrmPoiCategory? = null,
    val poiType: TrmPoiType? = null,
    val imagesRef: String? = "",
    val selfWebContentLink: String? = "",
    val poiScheduleElements: List<TrmPoiScheduleElement> = listOf()
) : Serializable {

    /**
     * Returns 0 when no coordinate is set, while a value without a comma or with non-numeric parts
     * throws during parsing.
     */
    fun identifyDistance(userLocation: Location): Float {
        val location = Location("")
        if (latlng == null) return 0.0F
        location.latitude = latlng.split(",")[0].toDouble()
        location.longitude = latlng.split(",")[1].toDouble()
        val distanceMeters = userLocation.distanceTo(location)

        return distanceMeters
    }
    /**
     * When both dates fall in the current year on the same month and day, only the time is shown:
     * from 05.03 10:00 till 05.03 12:00 gives "12:00". The same year on another day gives "dd.MM.
     * HH:mm", and any other year gives the full date.
     */
    fun formatTillAccordingFrom(from: Date, till: Date): String {
        var until: String

        if (from.year == till.year && from.year == Date().year) {
            val sameMonth = from.month == till.month
            val sameDay = from.date == till.date

            if (sameMonth && sameDay) {
                val justHours = SimpleDateFormat("HH:mm", Locale.getDefault())
                until = justHours.format(till)
            } else {
                val fullFormat = SimpleDateFormat("dd.MM. HH:mm", Locale.getDefault())
                until = fullFormat.format(till)
            }
        } else {
            val fullFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            until = fullFormat.format(till)
        }
        return until
    }

    val scheduledDays: List<String>
        get() {
            if (poiScheduleElements?.isEmpty()!!) return listOf()

            val formatter = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            val currentDate = Date.from(Instant.now())
            // Entries ending after now minus two days stay listed, so with now at the 10th 12:00,
            // one ending the 9th 08:00 is kept and one ending the 8th 11:00 is dropped.
            val lastDateWithTolerance = Date(currentDate.time - 2.days.inWholeMilliseconds)

            val allFrom = poiScheduleElements.map { it.scheduleFrom }
            allFrom.toString()

            // keep only the first element for each start date
            val contained = mutableSetOf<Date>()
            val distinctPoiElements = poiScheduleElements.filter { contained.add(it.scheduleFrom) }

            val futureScheduleElements = distinctPoiElements.filter { it.scheduleTill.after(lastDateWithTolerance) }

            // The key is start minus now, which orders entries by ascending start time, so entries
            // that have already started come before upcoming ones.
            val sortedByClosest = futureScheduleElements.sortedBy {
                it.scheduleFrom.toInstant().toEpochMilli() - currentDate.toInstant().toEpochMilli()
            }

            return sortedByClosest.map { scheduledDay ->
                "${formatter.format(scheduledDay.scheduleFrom)} - ${
                    formatTillAccordingFrom(
                        scheduledDay.scheduleFrom,
                        scheduledDay.scheduleTill
                    )
                }\n"
            }
        }

    /**
     * Returns empty text when no coordinate is set. Below 1000 m it shows whole meters, otherwise
     * kilometers, and DecimalFormat rounds half-even to an integer, so 1499 m gives "1 km" and
     * 999.6 m gives "1000 m".
     */
    fun getDistanceString(userLocation: Location): String{
        if( latlng.isNullOrEmpty() ) return ""
        val location = Location("")
        location.latitude = latlng.split(",")[0].toDouble()
        location.longitude = latlng.split(",")[1].toDouble()
        var distanceMeters = userLocation.distanceTo(location)

        val ending = if (distanceMeters < 1000){
            " m"
        } else{
            distanceMeters = distanceMeters/1000
            " km"
        }
        return DecimalFormat("#").format(distanceMeters).toString() + ending
    }

    val closestNextScheduledDay: TrmPoiScheduleElement?
        get(){
            if (poiScheduleElements?.isEmpty()!!) return null
            val currentDate = Date.from(Instant.now())

            // Entries starting exactly now count as upcoming, and unlike scheduledDays there is no
            // two-day tolerance and duplicates are not removed.
            val futureScheduleElements = poiScheduleElements.filterNot {
                it.scheduleFrom.before(currentDate)
            }

            if (futureScheduleElements.isEmpty()) return null

            return futureScheduleElements.minBy {
                it.scheduleFrom.toInstant().toEpochMilli() - currentDate.toInstant().toEpochMilli()
            }
        }

}
