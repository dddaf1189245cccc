package talnolor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.MyTripsUtils
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The view model of the "my trips" tab ([MyTripsFragment]): the saved trips in groups, the
 * removal of a trip after the user confirmed it, and the notification state of the trips'
 * subscriptions.
 */
class MyTripsViewModel(application: Application) : AndroidViewModel(application) {

    /** The saved trips; a [MyTripsNotificationService] where the trips have push subscriptions. */
    val repository: MapDataRepository = MyTripsUtils.createMyTripsService(application)

    /** Whether the app may post notifications; the screen reads it again on every resume. */
    val notificationsPermitted = MutableStateFlow(false)

    private val loadError = MutableStateFlow<Throwable?>(null)

    /** The failure of loading the saved trips; null while they load. */
    val errorObservable: StateFlow<Throwable?> = loadError

    /** The saved trips that are not outdated; null until the store has answered. */
    private val trips: StateFlow<List<TripItem>?> = repository.status
        .onEach { loadError.value = null }
        .catch { error ->
            loadError.value = error
            emit(emptyList())
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The saved trips in the groups that the tab shows: the repeating (commuter) trips first,
     * then the single trips by the day of their departure, earliest first.
     */
    val notifications: StateFlow<List<TripGroup>> = trips
        .map { groupTrips(it.orEmpty()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** True while the user has no saved trip yet (the tab then explains how to save one). */
    val isOnboarding: Flow<Boolean?> = trips.map { it?.isEmpty() }

    /** Whether any saved trip has its notifications switched on. */
    val enabledTripsObservable: Flow<Boolean?> =
        trips.map { list -> list?.any { it.subscriptionSettings?.enabled == true } }

    /** The trip whose removal the user is asked to confirm; null while no dialog shows. */
    val removeDialog = MutableStateFlow<TripItem?>(null)

    /** The outcome of a removal: true once the trip is removed, false if that failed. */
    val removeResult = MutableLiveData<Event<Boolean>>()

    /** True while a removal runs; null once it has ended. */
    val isLoading = MutableLiveData<Event<Boolean?>>()

    /** The trip whose screen is to be opened, once per request. */
    val openTripEvent = MutableLiveData<Event<TripItem>>()

    /** Opens the screen of [item]: the connection's details, or the commuter trip's overview. */
    fun openTrip(item: TripItem) {
        openTripEvent.postEvent(item)
    }

    /** Asks the user to confirm the removal of [item]. */
    fun requestRemoval(item: TripItem) {
        removeDialog.value = item
    }

    /** Closes the removal dialog without removing anything. */
    fun dismissRemoveDialog() {
        removeDialog.value = null
    }

    /** Removes [trip] from the saved trips; [removeResult] tells the outcome. */
    fun remove(trip: TripItem) {
        removeDialog.value = null
        isLoading.postEvent(true)
        viewModelScope.launch { RemoveTripCoroutine(this@MyTripsViewModel, trip)() }
    }

    /** Sends the push channel of this device, with the current permission, to the server. */
    suspend fun updateNotificationState() {
        PushPermissionUpdater(this).updatePermission()
    }

    /**
     * Brings the server's subscriptions in line with the saved trips' notification settings; a
     * failure (no network) leaves the saved trips as they are.
     */
    suspend fun refreshTrips() {
        try {
            (repository as? MyTripsNotificationService)?.syncSubscriptions()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    private fun groupTrips(items: List<TripItem>): List<TripGroup> {
        val repeating = items.filterIsInstance<CommuterTripItem>()
        val byDay = items.filterIsInstance<IndividualTripItem>()
            .sortedWith(compareBy<IndividualTripItem> { it.date }.thenBy { it.category })
            .groupBy { it.date }
            .map { (day, dayItems) -> TripGroup(day, dayItems) }
        return if (repeating.isEmpty()) byDay else listOf(TripGroup(null, repeating)) + byDay
    }
}
