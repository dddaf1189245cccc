/*
 * Keeps one StateLoader per location id and refreshes it when the selected location, the load
 * counter, the time or the profile changes. selection and loadCount produce the location stream,
 * which is combined with a profile state and timeState. Each new combination restarts
 * loadForJourney through transformLatest, cancelling the previous run. All of these flows are
 * cold, so nothing loads until updates is collected.
 */
package talnolor

import kotlin.Unit
import de.talnolor.model.Location
import de.talnolor.model.StationTable
import de.talnolor.utils.ServiceState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Instant

@OptIn(ExperimentalCoroutinesApi::class)
class StateCache(private val dataProvider: HciDeparturesNearby) {
    val selection = MutableStateFlow<Location?>(null)
    val loadCount = MutableStateFlow(0)
    val timeState: MutableStateFlow<Instant>
    private val callbacks: StopUpdater
    private val locationUpdates: Flow<Location?>
    private val entries: LinkedHashMap<String, StateLoader>
    private val mutex: Mutex
    val updates: Flow<Unit>

    init {
        val profileState = MutableStateFlow<QuickProfile?>(null)
        timeState = MutableStateFlow(Instant.DateTime(0L))
        callbacks = StopUpdater(this)
        // The loadCount value itself is ignored; bumping it re-emits the current selection, so the
        // same location is refreshed again.
        locationUpdates = combine(selection, loadCount) { location, _ -> location }
            .transformLatest { location -> emit(location) }
        val profileAndLocation = combine(profileState, locationUpdates) { profile, location -> profile to location }
        // transformLatest cancels the running loadForJourney, including its state collection,
        // whenever time, profile or location changes.
        val stationUpdates = combine(timeState, profileAndLocation) { time, (profile, location) ->
            Triple(time, profile, location)
        }.transformLatest<Triple<Instant, QuickProfile?, Location?>, Unit> { (time, profile, location) ->
            loadForJourney(profile, location, time)
        }
        entries = LinkedHashMap()
        mutex = Mutex()
        updates = combine(stationUpdates, flow { emit(Unit) }) { _, _ -> }
    }

    private suspend fun loadForJourney(profile: QuickProfile?, location: Location?, time: Instant) {
        // A null location or a location without an id loads nothing and returns at once.
        if (location == null) return
        val id = location.id ?: return
        // Collecting the state never completes, so this only ends on cancellation
        coroutineScope {
            val loader = getOrCreateEntry(id)
            launch { loader.refresh(location, time) }
            loader.state.collect { }
        }
    }

    /**
     * The mutex lets concurrent loads for the same id share one loader. Entries are never removed,
     * so each id keeps its loader and its last state.
     */
    private suspend fun getOrCreateEntry(name: String): StateLoader {
        return mutex.withLock {
            entries.getOrPut(name) { StateLoader(dataProvider) }
        }
    }

    class StateLoader(private val dataProvider: HciDeparturesNearby) {
        val state = MutableStateFlow<ServiceState<StationTable>>(ServiceState.Loading())
        private val mutex = Mutex()

        /**
         * The mutex serializes overlapping refreshes of one loader, so a second call sees the
         * first one's result.
         */
        suspend fun refresh(location: Location?, time: Instant) {
            mutex.withLock {
                val current = state.value
                if (current is ServiceState.Loaded) {
                    val calculationTime = current.data.calculationTime
                    // A table whose calculation time is at or after the requested instant is kept,
                    // and no load happens.
                    if (calculationTime != null && calculationTime >= time) return
                }
                // Loading keeps the previous data so it stays visible, and the provider also
                // receives that data when it loads.
                state.value = ServiceState.Loading(state.value.data)
                state.value = dataProvider.load(location, state.value.data)
            }
        }
    }
}
