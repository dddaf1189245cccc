/*
 * Holds the state of a journey details screen. The journey comes from the bundle, and a refreshed
 * journey replaces it once refreshJourney succeeds. Header texts, minutes since the first
 * departure, the refreshable flag and the sliced stop list are all derived from that one journey.
 * The stop list is rebuilt whenever the journey or the relevant stops change, and again whenever a
 * stop reports a time for its next progress update. A refresh reloads the product, then the image,
 * and reports failures as one-shot error events.
 */
package talnolor

import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.model.Journey
import de.talnolor.model.Stop
import de.talnolor.model.ProblemState
import de.talnolor.model.StopSequence
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.arrivalPlatformTextForJourneyDetails
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.defaultClock
import de.talnolor.utils.departurePlatformTextForJourneyDetails
import de.talnolor.utils.filterOrEmpty
import de.talnolor.utils.firstMessageWithIcon
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

class JourneyDetailsViewModel(activity: ComponentActivity, bundle: Bundle) :
    BundledAndroidViewModel(activity, bundle) {

    /**
     * The journey stored in the bundle under EXTRA_JOURNEY, restored through BundleStorage with
     * the activity-shared view model and Journey's serializer.
     */
    @Suppress("UNCHECKED_CAST")
    private val journeyState: LiveData<Journey?> =
        BundleStorage.getStateFlow(
            bundle,
            EXTRA_JOURNEY,
            activity.activitySharedViewModel(),
            Journey.serializer()
        ) as LiveData<Journey?>

    /**
     * Null until refreshJourney succeeds, so until then the bundled journey is shown.
     */
    val selectedJourney: MutableLiveData<Journey?> = MutableLiveData(null)
    /**
     * A refreshed journey wins over the bundled one whenever it is non-null.
     */
    val journeyLiveData: LiveData<Journey?> =
        multiMapLiveData(journeyState, selectedJourney) { journey, refreshed -> refreshed ?: journey }

    private val mutableImage = MutableLiveData<Bitmap?>(null)
    val image: LiveData<Bitmap?> = mutableImage

    private val mutableError = MutableLiveData<Event<Throwable>?>(null)
    val error: LiveData<Event<Throwable>?> = mutableError

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * The source value is the first stop's departure on the sequence's departure date, or null
     * when either of them is missing.
     */
    val currentMinutes = DateTimeUtils.minutesSinceGivenInstantAsFlow(
        journeyLiveData.map { journey ->
            val sequence = journey?.stops
            val referenceDate = sequence?.departureDate
            val firstStop = sequence?.firstOrNull()
            if (referenceDate != null && firstStop != null) {
                absoluteTime(referenceDate, firstStop.departureTime)
            } else {
                null
            }
        }.asFlow()
    ).asLiveData()

    /**
     * A refresh is offered only when a journey exists and no load is running; a null loading value
     * counts as not loading.
     */
    val isRefreshable: LiveData<Boolean> = multiMapLiveData(
        journeyLiveData, loading
    ) { journey, loading ->
        loading != true && journey != null
    }

    val iconLoader = ProductLoader(getApplication())

    /**
     * Serializes refreshes: a new refresh cancels one that is still running.
     */
    private val refreshRunner: ControlledRunner<kotlin.Unit> = ControlledRunner()

    private val mutableProgress = MutableLiveData(0f)
    val progress: LiveData<Float> = mutableProgress

    @Suppress("UNCHECKED_CAST")
    private val relevantStops: LiveData<StopSequence?> = BundleStorage.getStateFlow(
        bundle,
        EXTRA_RELEVANT_STOPS,
        activity.activitySharedViewModel(),
        StopSequence.serializer()
    ) as LiveData<StopSequence?>

    /**
     * Builds the displayed stop list of this journey; stops between the first and the last
     * of [relevantStops] are flagged as relevant.
     */
    private fun Journey.sliceJourney(relevantStops: StopSequence?, currentTime: Instant): SlicedJourney {
        // The stops' messages come from the journey details' location container, as those of
        // a connection's stops do from the connection details' one.
        val stopMessages = settings.getContainer("NXT_JourneyDetailsLocation")
        // The message factory returns every message matching the stop, and the info factory
        // returns only the first of those that has an icon.
        val messageFactory = { stop: Stop -> stopMessages.filterOrEmpty(stop) }
        val infoMessageFactory = { stop: Stop -> stopMessages.filterOrEmpty(stop).firstMessageWithIcon() }
        val lineColor = lineStyle.backgroundRC
        val journeyName = product.name
        val journeyIcon = product.icon
        val journeyDirection = getDirection()
        // Left empty when the journey has no stops or no departure date.
        val sequenceItems = buildList {
            stops
                ?.also { sequence ->
                    sequence.departureDate?.also { referenceDate ->
                        val relevantReferenceDate = relevantStops?.departureDate
                        val relevantFirst = relevantStops?.firstOrNull()
                        val relevantLast = relevantStops?.lastOrNull()
                        // A stop matches by location and by absolute departure time. With no
                        // relevant stops, or no relevant date, the right side is null and nothing
                        // matches. The resulting -1 is coerced to 0, so the range starts at the
                        // first stop.
                        val relevantStartIndex = sequence.indexOfFirst { stop ->
                            stop.location == relevantFirst?.location &&
                                absoluteTime(referenceDate, stop.departureTime) ==
                                relevantReferenceDate?.let { absoluteTime(it, relevantFirst!!.departureTime) }
                        }.coerceAtLeast(0)
                        // Matched on the arrival time of the last relevant stop and kept only if
                        // it lies after the start. Otherwise the range runs to the last stop. With
                        // 6 stops and matches at 2 and 4, stops 2 to 4 are flagged; with no
                        // relevant stops, stops 0 to 5 are.
                        val relevantEndIndex = sequence.indexOfFirst { stop ->
                            stop.location == relevantLast?.location &&
                                absoluteTime(referenceDate, stop.arrivalTime) ==
                                relevantReferenceDate?.let { absoluteTime(it, relevantLast!!.arrivalTime) }
                        }.takeIf { it > relevantStartIndex } ?: (sequence.size - 1)
                        // The arrival time is dropped for the first stop and the departure time
                        // for the last. stopProgressInfo receives the slices added so far.
                        sequence.forEachIndexed { index, stop ->
                            add(
                                StopSlice(
                                    stop.location.name,
                                    stop.toStopTime(false).takeIf { index != 0 && !stop.isArrivalHideTime },
                                    stop.toStopTime(true).takeIf { index != sequence.size - 1 && !stop.isDepartureHideTime },
                                    stopProgressInfo(this@buildList, stop, referenceDate, currentTime),
                                    stop.arrivalPlatformTextForJourneyDetails(),
                                    stop.departurePlatformTextForJourneyDetails(),
                                    index in relevantStartIndex..relevantEndIndex,
                                    messageFactory(stop),
                                    infoMessageFactory(stop),
                                )
                            )
                        }
                    }
                }
        }
        return SlicedJourney(sequenceItems,
            lineColor,
            journeyName,
            journeyIcon,
            journeyDirection)
    }

    /**
     * transformLatest cancels the running loop as soon as the journey or the relevant stops
     * change.
     */
    val slicedJourney: LiveData<SlicedJourney?> =
        multiMapLiveData(journeyLiveData, relevantStops) { j, r ->
            j to r
        }.asFlow().transformLatest { (journey, stops) ->
            // Slice again whenever the earliest stop progress is due for an update
            while (true) {
                // The same instant drives both the slicing and the delay, so the computed wait
                // matches the emitted state.
                val now = defaultClock.now()
                val result = journey?.sliceJourney(stops, now)
                emit(result)
                // Takes the nextUpdate of the first slice, in stop order, that has one.
                val earliestNextTime = result?.slices
                    ?.firstNotNullOfOrNull { stop ->
                        stop.timing.nextUpdate
                    }
                // If a stop's next update is 90 seconds after now, the loop waits 90 seconds and
                // slices again. It ends when no update is pending or the time has already passed.
                if (earliestNextTime == null || earliestNextTime <= now) break
                delay(earliestNextTime - now)
            }
            // Suspends until new input cancels this block, so the last emitted slices stay in
            // place.
            awaitCancellation()
        }.asLiveData()

    /**
     * Declared after slicedJourney but read inside sliceJourney. asLiveData starts collecting only
     * once an observer is active, which happens after construction.
     */
    val settings: MessageMappings = MessageMappings.getInstance(getApplication())
    val headerTitle: LiveData<String?> = journeyLiveData.map { it?.product?.name }
    val headerSubtitle: LiveData<String?> = journeyLiveData.map { it?.getDirection() }
    /** The journey's problem state (such as cancelled); null without a journey. */
    val headerStatus: LiveData<ProblemState?> = journeyLiveData.map { it?.problemState }

    /**
     * Only the first image URL is tried. No URL or a failed fetch both yield null.
     */
    suspend fun loadJourneyImage(journey: Journey): Bitmap? {
        val imageUrl = journey.imageUrls.firstOrNull() ?: return null

        return BitmapFetcher.fetchBitmap(
            imageUrl,
            ImageCache.CacheBehaviour.MUST_REVALIDATE,
            -1,
            -1,
        ).getOrNull()
    }

    fun refreshJourney() {
        // Does nothing when there is no journey yet.
        val currentJourney = journeyLiveData.value ?: return
        viewModelScope.launch {
            refreshRunner.cancelPreviousThenRun {
                mutableLoading.value = true
                // On failure an error event is posted and the journey and image stay unchanged. On
                // success the image is fetched before selectedJourney is set, and setting it
                // switches journeyLiveData to the refreshed journey.
                iconLoader.loadProduct(
                    currentJourney
                ).onFailure {
                    mutableError.setEvent(it)
                }.getOrNull()?.let {
                    mutableImage.value = loadJourneyImage(it)
                    selectedJourney.value = it
                }
                mutableLoading.value = false
            }
        }
    }

    companion object {
        /**
         * Bundle keys read by BundleStorage for the journey and the relevant stop sequence.
         */
        const val EXTRA_JOURNEY = "de.talnolor.ui.viewmodel.JourneyDetailsViewModel.EXTRA_JOURNEY"
        const val EXTRA_RELEVANT_STOPS = "de.talnolor.ui.viewmodel.JourneyDetailsViewModel.EXTRA_RELEVANT_STOPS"

        /** The stop's [time] on the day [date], counted from midnight of that date in the system's time zone. */
        private fun absoluteTime(date: LocalDate, time: Coordinate?): Instant =
            date.withSlot(time).toInstant(TimeZone.currentSystemDefault())

        /**
         * Returns the view model kept in the owner's store; the factory, built from the activity
         * and args, is used only when none exists yet.
         */
        @JvmStatic
        fun get(
            activity: FragmentActivity,
            viewModelStoreOwner: ViewModelStoreOwner,
            args: Bundle,
        ): JourneyDetailsViewModel {
            val factory = BundledAndroidViewModelFactory(activity, args)
            return ViewModelProvider(viewModelStoreOwner, factory)[JourneyDetailsViewModel::class.java]
        }
    }
}
