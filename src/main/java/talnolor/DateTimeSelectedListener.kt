package talnolor

import kotlinx.datetime.LocalDateTime

/**
 * Takes the date and time chosen in the date/time picker into the station table request; a null
 * date and time means now.
 */
class DateTimeSelectedListener(private val fragment: StationTableRequestFragment) {
    fun onDateTimeSelected(dateTime: LocalDateTime?, isDeparture: Boolean) {
        val request = fragment.locationProvider.state as JourneyRequestConfig
        fragment.locationProvider.state = request.copy(requestTime = dateTime, departure = isDeparture)
    }
}
