package talnolor

import kotlin.Unit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.model.Location
import de.talnolor.utils.MyTripsUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.getMinuteOfDay
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The view model of [CommuterNotificationsSettingsScreen]: the commuter trip being set up (its
 * route, weekdays and time frame), the connections of the route to pick from, the disruption
 * notifications switch, and the saving of the trip.
 */
class CommuterSettingsTripsViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val application: Application = getApplication()
    val myTripsNotificationService: MyTripsNotificationService =
        MyTripsUtils.createMyTripsWithNotificationService(application)

    /** The trip the screen was opened for; null until [initializeTrips]. */
    val trip = MutableLiveData<CommuterTripItem?>()
    val origin: LiveData<Location?> = trip.map { it?.from }
    val destination: LiveData<Location?> = trip.map { it?.to }
    val weekDays = MutableLiveData(BooleanArray(7))

    /** Whether the sections of the screen start unfolded. */
    val isExpanded = MutableLiveData(false)
    val notificationPermissionGranted = MutableLiveData(false)
    val closeEvent = MutableLiveData<Event<Unit>>()
    val requestPermissionEvent = MutableLiveData<Event<Unit>>()

    /** Whether notifications about disruptions are sent for the trip. */
    val disruptionsToggle = MutableLiveData(true)

    /** The start and the end of the time frame in which the trip is taken. */
    val fromTime = MutableLiveData<LocalTime?>()
    val toTime = MutableLiveData<LocalTime?>()

    /** The times the open pickers show while the user turns them. */
    val fromPickerTime = MutableLiveData<LocalTime?>()
    val toPickerTime = MutableLiveData<LocalTime?>()

    val fromText: LiveData<ResolvableText?> = fromTime.map { it?.let(TimeFormatUtils::createTimeText) }
    val toText: LiveData<ResolvableText?> = toTime.map { it?.let(TimeFormatUtils::createTimeText) }

    /** The longest time frame in minutes that a commuter trip may have. */
    val maxTimeFrame: LiveData<Int> = MutableLiveData(DEFAULT_MAX_PERIOD_MINUTES)

    /** The length of the time frame in minutes; an end before the start lies on the next day. */
    val timeFrameMinutes: LiveData<Int?> = multiMapLiveData(fromTime, toTime) { from, to ->
        if (from == null || to == null) null else periodMinutes(from, to)
    }
    val timeFrameDuration: LiveData<ResolvableText?> = timeFrameMinutes.map { minutes ->
        minutes?.let { ResolvableText.FromString(StringUtils.formatDurationMinutes(application, it)) }
    }
    val showTimeFrameError: LiveData<Boolean> = multiMapLiveData(timeFrameMinutes, maxTimeFrame) { minutes, max ->
        minutes != null && max != null && minutes > max
    }

    /** The route's connections found from now on; null until the search has answered. */
    val connections = MutableLiveData<List<Connection>?>()
    val selectedConnections = MutableLiveData<Set<Connection>>(emptySet())

    /** A short status of the trip for its overview: its notifications switched on or off. */
    val tripStatus: LiveData<ResolvableText> = disruptionsToggle.map { enabled ->
        ResolvableText.FromResourceId(
            if (enabled) R.string.nxt_commuter_trip_status_active else R.string.nxt_commuter_trip_status_inactive,
        )
    }

    val isLoading = MutableLiveData(false)
    val isSaveDisabled: LiveData<Boolean> = multiMapLiveData(trip, showTimeFrameError, weekDays) { item, error, days ->
        item == null || error == true || days?.none { it } != false
    }

    /** Fills the form from [item] and searches the route's connections. */
    fun initializeTrips(item: CommuterTripItem) {
        trip.value = item
        weekDays.value = item.selectedDays.copyOf()
        val settings = item.subscriptionSettings
        disruptionsToggle.value = settings?.enabled ?: true
        val start = settings?.startTime
        fromTime.value = start
        toTime.value = start?.let { minutesToTime(it.getMinuteOfDay() + (settings?.period ?: 0)) }
        // The pickers open on the chosen times, else on the current time floored to its quarter.
        val now = roundToQuarterHour(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time)
        fromPickerTime.value = fromTime.value ?: now
        toPickerTime.value = toTime.value ?: now
        viewModelScope.launch {
            val params = ConnectionRequestParams(
                start = item.from,
                destination = item.to,
                dateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
                viaLocations = item.viaLocations.map { ConnectionViaLocation(it.location, it.durationMinutes) },
            )
            HciConnectionDataSource(application).tripSearch(params)
                .onSuccess { connections.value = it.getAllConnections() }
        }
    }

    fun selectFromTime(time: LocalTime) {
        fromTime.value = time
    }

    fun updateFromTime(time: LocalTime) {
        fromPickerTime.value = time
    }

    fun selectToTime(time: LocalTime) {
        toTime.value = time
    }

    fun updateToTime(time: LocalTime) {
        toPickerTime.value = time
    }

    fun setDisruptionNotifications(enabled: Boolean) {
        disruptionsToggle.value = enabled
        // Switching notifications on without the permission asks for it.
        if (enabled && notificationPermissionGranted.value != true) {
            requestPermissionEvent.setEvent()
        }
    }

    fun toggleConnection(connection: Connection) {
        val selected = selectedConnections.value.orEmpty()
        selectedConnections.value = if (connection in selected) selected - connection else selected + connection
    }

    /**
     * Stores the trip with the chosen weekdays, time frame and switch, updates the push
     * configuration, and closes the screen once stored.
     */
    fun save() {
        val item = trip.value ?: return
        val start = fromTime.value
        val end = toTime.value
        isLoading.value = true
        viewModelScope.launch {
            try {
                val settings = TripItem.SubscriptionSettings(
                    id = item.subscriptionSettings?.id,
                    enabled = disruptionsToggle.value ?: true,
                    selectedDays = weekDays.value ?: BooleanArray(7),
                    notificationLeadTimeInMinutes = item.subscriptionSettings?.notificationLeadTimeInMinutes,
                    initialNotificationDelayInMinutes = item.subscriptionSettings?.initialNotificationDelayInMinutes,
                    startTime = start,
                    period = if (start != null && end != null) periodMinutes(start, end) else null,
                )
                MyTripsUtils.updatePushConfiguration(myTripsNotificationService, application)
                myTripsNotificationService.save(item.withSubscriptionSettings(settings))
                closeEvent.setEvent()
            } catch (e: Exception) {
                // A failed store leaves the screen open with the form as it was, to save again.
            } finally {
                isLoading.value = false
            }
        }
    }

    // Returns the separate loadingState, which starts at true, not loadingFlag, which starts
    // at false.
    fun getLoadingState(): LiveData<Boolean> {
        return loadingState
    }
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(true)

    companion object {
        /** The longest time frame in minutes when the configuration names none. */
        const val DEFAULT_MAX_PERIOD_MINUTES = 90

        /** The minutes from [from] to [to]; an end before the start lies on the next day. */
        fun periodMinutes(from: LocalTime, to: LocalTime): Int {
            val minutes = to.getMinuteOfDay() - from.getMinuteOfDay()
            return if (minutes < 0) minutes + 1440 else minutes
        }

        // Floors the minute to its quarter: 14 becomes 0 and 44 becomes 30. The hour never
        // changes.
        fun roundToQuarterHour(time: LocalTime): LocalTime {
            return LocalTime(
                time.hour,
                when {
                    time.minute < 15 -> 0
                    time.minute < 30 -> 15
                    time.minute < 45 -> 30
                    else -> 45
                }
            )
        }

        fun minutesToTime(minutes: Int): LocalTime {
            // Adds one day once for negative input, so -30 becomes 1410, which is 23:30. Inputs
            // below -1440 stay negative.
            val normalizedMinutes = if (minutes < 0) minutes + 1440 else minutes
            return LocalTime(
                normalizedMinutes / 60 % 24,
                normalizedMinutes % 60
            )
        }
    }
}
