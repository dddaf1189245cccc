package talnolor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommuterSettingsTripsViewModel(application: Application) : BaseSettingsViewModel(application) {
    @JvmField
    val application: Application = getApplication()
    val loadingFlag = MutableLiveData(false)
    val loading = loadingFlag
    val tripsSource = MutableLiveData<LocalTime2>()
    val trips = tripsSource
    val tripsMapped = trips.map(TripsTimeMapper())
    val refreshSource = MutableLiveData<LocalTime2>()
    val refreshes = refreshSource
    val refreshMapped = refreshes.map(RefreshTimeMapper(0))
    /**
     * Emits 90 whenever the config is null or has no commuter max period.
     */
    val minutesFlow = TripsMinutesFlow(configState).asLiveData()
    val shownTrips: LiveData<ResolvableText> = multiMapLiveData(
        minutesFlow,
        trips,
        ShownTripsCombiner()
    )
    val tripsWithStatus: LiveData<Boolean> = multiMapLiveData(
        trips,
        refreshes,
        minutesFlow,
        TripsStatusCombiner()
    )
    val tripsCount: LiveData<Boolean> = multiMapLiveData(
        tripsWithStatus,
        formState,
        TripsCountCombiner()
    )
    val firstTrips = sourceTrips.map(FirstTripsMapper())
    val secondTrips = sourceTrips.map(SecondTripsMapper())
    val thirdTrips = sourceTrips.map(ThirdTripsMapper(0, this))

    override fun getLoadingState(): LiveData<Boolean> {
        // Returns the separate loadingState, which starts at true, not loadingFlag, which starts
        // at false.
        return loadingState
    }
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(true)

    companion object {
        // Floors the minute to its quarter: 14 becomes 0 and 44 becomes 30. The hour never
        // changes.
        fun roundToQuarterHour(time: LocalTime2): LocalTime2 {
            return LocalTime2(
                time.hour,
                when {
                    time.minute < 15 -> 0
                    time.minute < 30 -> 15
                    time.minute < 45 -> 30
                    else -> 45
                }
            )
        }

        fun minutesToTime(minutes: Int): LocalTime2 {
            // Adds one day once for negative input, so -30 becomes 1410, which is 23:30. Inputs
            // below -1440 stay negative.
            val normalizedMinutes = if (minutes < 0) minutes + 1440 else minutes
            return LocalTime2(
                normalizedMinutes / 60 % 24,
                normalizedMinutes % 60
            )
        }
    }

    class TripsMinutesFlow(val source: JourneyDetailsState) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            // Maps each emitted config to a minute period while keeping the upstream collection
            // order.
            source.flow.collect(TripsMinutesCollector(collector))
        }
        class TripsMinutesCollector(val collector: FlowCollector<Int>) :
            FlowCollector<PushConfig?> {
            override suspend fun emit(value: PushConfig?) {
                val period = value?.getCommuterMaxPeriod() ?: 90
                collector.emit(period)
            }
        }
    }
}
