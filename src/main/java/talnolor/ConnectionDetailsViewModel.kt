/*
 * Holds the state of a connection details screen around one shown Connection in connectionState,
 * from which the sliced segment list, header and footer messages, elapsed minutes and saved-trip
 * status are derived as LiveData. A connection enters through emitConnection, which sets the state
 * and stores it; refresh and refreshSection go through reload, which marks loading and either
 * emits the new connection or posts the failure. Clicks and trip actions post one-shot Event
 * values for the screen to consume. The segment list restarts whenever connectionState changes and
 * rebuilds itself at the times its items change.
 */
package talnolor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.map.viewmodel.postEventValue
import de.talnolor.model.Connection
import de.talnolor.model.JourneyConSection
import de.talnolor.model.Stop
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.MyTripsUtils
import de.talnolor.utils.arrivalPlatformTextForDetails
import de.talnolor.utils.departurePlatformTextForDetails
import de.talnolor.utils.formatJourneyDirection
import de.talnolor.utils.formatTransferSummary
import de.talnolor.utils.getAlternativesText
import de.talnolor.utils.getIconResourceName
import de.talnolor.utils.distanceText
import de.talnolor.utils.filterOrEmpty
import de.talnolor.utils.firstMessageWithIcon
import de.talnolor.utils.messagesFlowFor
import de.talnolor.utils.stopCountText
import de.talnolor.utils.transferPlatformTextForDetails
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.postEvent
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.Clock
import kotlin.Unit
import kotlin.collections.firstOrNull
import kotlin.collections.map

/**
 * ViewModel for connection details.
 */
class ConnectionDetailsViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Built once per ViewModel; every availability check, save and removal of a trip here goes
     * through this service.
     */
    private val myTripsService = MyTripsUtils.createMyTripsService(application)

    // State
    val connectionState = MutableStateFlow<Connection?>(null)
    /**
     * asLiveData collects the state only while the LiveData has active observers.
     */
    val connectionFlow = connectionState.asLiveData()

    /**
     * Carries the outcome of a trip save or removal, with whether the trip exists afterwards;
     * written only by postResultEvent.
     */
    private val mutableResultEvent = MutableLiveData<Event<ConnectionOutcome>>()
    val resultEvent: LiveData<Event<ConnectionOutcome>> = mutableResultEvent

    private val mutableOpenMapEvent = MutableLiveData<Event<Unit>>()
    val openMapEvent: LiveData<Event<Unit>> = mutableOpenMapEvent

    /**
     * Posted by updateMyTrip when the trip's time has already passed, instead of saving or
     * removing it.
     */
    private val mutableShowEvent = MutableLiveData<Event<Unit>>()
    val showEvent: LiveData<Event<Unit>> = mutableShowEvent

    /**
     * Posted by updateMyTrip under push flag 1 when the trip does not exist yet.
     */
    private val mutableCloseEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = mutableCloseEvent

    /**
     * Posted with true by updateMyTrip under push flag 1 when the trip already exists.
     */
    private val mutableBooleanEvent = MutableLiveData<Event<Boolean>>()
    val booleanEvent: LiveData<Event<Boolean>> = mutableBooleanEvent

    // For updating time
    val minutesSinceFlow = DateTimeUtils.minutesSinceGivenInstantAsFlow(connectionState.map { it?.calculationTime }).asLiveData()
    /**
     * True from the start of a reload until its load returns, success or failure.
     */
    val isLoading = MutableStateFlow(false)
    val loadingFlow = isLoading.asLiveData()
    val messageState = MutableStateFlow<Any?>(null)
    val messageFlow = messageState.asLiveData()

    /** The parameters of the request that found the connection; null when none are known. */
    var requestParams: ConnectionRequestParams? = null

    /** Whether the screen is shown in landscape; set by the screen when it is created. */
    val screenLandscape = MutableLiveData(false)

    /**
     * Private mutable source; the screen only sees the read-only screenCapture below.
     */
    private val mutableScreenCapture = MutableLiveData<Event<Unit>>()
    /** Posted when the screen has been captured, so the screen can offer to save the connection. */
    val screenCapture: LiveData<Event<Unit>> = mutableScreenCapture

    /**
     * postEvent is used so this may be called off the main thread.
     */
    fun onScreenCaptured() {
        mutableScreenCapture.postEvent()
    }

    /** Whether the shown connection stands saved as a my trip; false while there is none. */
    fun isSavedAsMyTrip(): LiveData<Boolean> =
        connectionState.flatMapLatest { connection ->
            if (connection == null) flowOf(false) else myTripsService.observeAvailability(connection)
        }.asLiveData()

    // Text config objects
    private val configContainer = MessageMappings.getInstance(application)
    /**
     * Header and footer containers select the messages shown above and below each ride segment.
     */
    private val sectionHeaderIcon = configContainer.getContainer("NXT_ConnectionDetailsSectionHeader")
    private val sectionFooterIcon = configContainer.getContainer("NXT_ConnectionDetailsSectionFooter")
    /**
     * Supplies the info icon and the message details for the first and last stop of a ride and for
     * each stop slice.
     */
    private val sectionLocation = configContainer.getContainer("NXT_ConnectionDetailsLocation")
    private val sectionStartLocation = configContainer.getContainer("NXT_ConnectionDetailsSectionLocation")
    private val locationInfo = configContainer.getContainer("NXT_ConnectionDetailsLocationInfo")

    // Sliced connection flow, rebuilt whenever one of its items changes with time
    val slicedConnectionFlow = connectionState.transformLatest { connection ->
        while (true) {
            // Taken once per rebuild, so stop progress and the next-change search below compare
            // against the same instant.
            val currentTime = Clock.System.now()
            // A null connection emits a null list, and the loop then stops at the first check
            // below.
            val list = if (connection != null) {
                val sections = connection.sections
                buildList<TripSegment> {
                    // A walk becomes a Walk segment only as first or last section; a walk in
                    // between falls through to the transfer and stop-type checks, and a section
                    // matching none of the three checks is left out.
                    sections.forEachIndexed { index, section ->
                        if (section.type == ConSectionType.WALK && (index == 0 || index == sections.lastIndex)) {
                            // The last argument is true when the section's partial search context
                            // yields a choice for earlier or for later.
                            val sectionConfig = section.getSectionConfig()
                            add(TripSegment.Walk(
                                sectionConfig,
                                section.firstStop.location.name,
                                section.lastStop.location.name,
                                section.firstStop.toStopTime(true),
                                section.lastStop.toStopTime(false),
                                section.partialSearchContextOverride?.selectEarlierOrLater(true) != null ||
                                    section.partialSearchContextOverride?.selectEarlierOrLater(false) != null
                            ))
                        } else if (ConnectionSectionTypes.transferTypes.contains(section.type)) {
                            val sectionConfig = section.getSectionConfig()
                            // Neighbouring sections feed the platform text; getOrNull gives null
                            // beyond either end, so the first section passes null as its
                            // predecessor.
                            add(TripSegment.Transfer(
                                sectionConfig,
                                section.formatTransferSummary(),
                                section.transferPlatformTextForDetails(sections.getOrNull(index - 1), sections.getOrNull(index + 1)),
                                section.partialSearchContextOverride?.selectEarlierOrLater(true) != null ||
                                    section.partialSearchContextOverride?.selectEarlierOrLater(false) != null
                            ))
                        } else if (ConnectionSectionTypes.stopTypes.contains(section.type)) {
                            // A journey section shows its stop count, any other section in a stop
                            // type its distance.
                            add(TripSegment.MeansOfTransport(
                                section.icon,
                                section.detailStyle,
                                section.firstStop.location.name,
                                section.firstStop.toStopTime(true),
                                sectionLocation.getLocationInfo(section.firstStop),
                                sectionLocation.getLocationDetails(section.firstStop),
                                section.lastStop.location.name,
                                section.lastStop.toStopTime(false),
                                sectionLocation.getLocationInfo(section.lastStop),
                                sectionLocation.getLocationDetails(section.lastStop),
                                section.getProductUi(true),
                                section.departurePlatformTextForDetails(),
                                section.arrivalPlatformTextForDetails(),
                                when (section) {
                                    is JourneyConSection -> section.stopCountText()
                                    else -> section.distanceText()
                                },
                                when (section) {
                                    is JourneyConSection -> {
                                        // The stops' times count from the section's own operating day.
                                        val referenceDate = section.stops.departureDate ?: connection.departureDate
                                        // The section's style background is used as the colour of
                                        // the stop line.
                                        val lineColor = section.detailStyle.backgroundRC
                                        SlicedJourney(
                                            buildList<StopSlice> {
                                                // The first stop gets no arrival time and the last
                                                // no departure time; with three stops the first
                                                // shows only departure, the middle both and the last
                                                // only arrival, and the hide flags can drop either
                                                // time as well.
                                                section.stops.stops.forEachIndexed { stopIndex, stop ->
                                                    add(StopSlice(
                                                        stop.location.name,
                                                        stop.toStopTime(false).takeIf { stopIndex != 0 && !stop.isArrivalHideTime },
                                                        stop.toStopTime(true).takeIf { stopIndex != section.stops.size - 1 && !stop.isDepartureHideTime },
                                                        stopProgressInfo(this, stop, referenceDate, currentTime),
                                                        null,
                                                        null,
                                                        true,
                                                        sectionLocation.filterOrEmpty(stop),
                                                        sectionLocation.filterOrEmpty(stop).firstMessageWithIcon()
                                                    ))
                                                }
                                            },
                                            lineColor,
                                            "",
                                            null,
                                            null
                                        )
                                    }
                                    else -> null
                                },
                                false,
                                when (section) {
                                    is JourneyConSection -> section.getAlternativesText()
                                    else -> null
                                },
                                when (section) {
                                    is JourneyConSection -> section.journey.getFrequency()?.journeys?.map { jny ->
                                        TripSegment.MeansOfTransport.Alternative(
                                            jny.stops?.firstOrNull()?.toStopTime(true),
                                            JourneyIconInfo(
                                                iconResourceName = jny.product.getIconResourceName(),
                                                defaultIcon = R.drawable.nxt_prod_gen,
                                                name = jny.product.name,
                                                additionalInfo = jny.formatJourneyDirection(),
                                                backgroundColor = jny.product.icon.backgroundRC,
                                                isCancelled = jny.stops?.firstOrNull()?.isDepartureCanceled == true ||
                                                             jny.stops?.lastOrNull()?.isArrivalCanceled == true
                                            )
                                        )
                                    }
                                    else -> null
                                },
                                sectionHeaderIcon.filterOrEmpty(section),
                                sectionFooterIcon.filterOrEmpty(section)
                            ))
                        }
                    }
                    // Appended after the sections whenever a connection is present, so even an
                    // empty section list yields one Destination.
                    add(TripSegment.Destination(
                        connection.getArrivalLocation().location.name,
                        connection.getArrivalLocation().toStopTime(false)
                    ))
                }
            } else {
                // No connection, no segments.
                null
            }

            // Emit
            emit(list)

            // Wait until the next item changes, then rebuild the list
            val nextTime = list?.firstNotNullOfOrNull { it.nextTimeAfter(currentTime) }
            // Stops when no item reports a later change; the guard on a time not after now keeps
            // delay from getting a non-positive span and looping without pause.
            if (nextTime == null || nextTime <= currentTime) {
                break
            }
            // Waits the difference as a Duration: at now 10:00:00 and next change 10:02:30 it
            // sleeps 2.5 minutes, then rebuilds with a new now. transformLatest cancels this wait
            // as soon as connectionState gets a new value.
            delay(nextTime - currentTime)
        }
        awaitCancellation()
    }.asLiveData()

    private val mutableMessageEvent = MutableLiveData<Event<DurationSource>>()
    val messageEvent: LiveData<Event<DurationSource>> = mutableMessageEvent

    private val mutableInfoEvent = MutableLiveData<Event<PartialSearchConfiguration>>()
    val infoEvent: LiveData<Event<PartialSearchConfiguration>> = mutableInfoEvent

    /**
     * Opens the details of the section at [index] of the shown connection: its journey, or its
     * walk, bike or car leg.
     */
    fun onDetailsClicked(index: Int) {
        // With no connection or an index out of range, nothing is posted.
        val section = connectionState.value?.sections?.getOrNull(index) ?: return
        mutableMessageEvent.postEvent(section)
    }

    /**
     * Offers to win time at the section at [index]: by an earlier arrival, a later departure or
     * both, as far as the section's partial search contexts allow.
     */
    fun onEditTransfersClicked(index: Int) {
        // Same bounds rule as onDetailsClicked: no connection or no section at the index posts
        // nothing.
        val section = connectionState.value?.sections?.getOrNull(index) ?: return
        // The two flags tell the screen whether an earlier arrival and a later departure can be
        // offered at all.
        val context = section.partialSearchContextOverride
        mutableInfoEvent.postEvent(PartialSearchConfiguration(index, context?.earlier != null, context?.later != null))
    }

    /**
     * Both message lists are recomputed from connectionState as it changes.
     */
    val headerMessages = configContainer.getContainer("NXT_ConnectionDetailsHeader").messagesFlowFor(connectionState).asLiveData()
    val footerMessages = configContainer.getContainer("NXT_ConnectionDetailsFooter").messagesFlowFor(connectionState).asLiveData()

    // Scroll State
    val scrollOffset = MutableLiveData<Float>(0f)
    /**
     * expanded is set from outside; collapsed is private, and the two are joined through
     * NotBothTrue into combinedFlag.
     */
    val expanded = MutableLiveData<Boolean>(false)
    private val collapsed = MutableLiveData<Boolean>(false)
    val combinedFlag = expanded.multiMapLiveData(collapsed, NotBothTrue())

    // Functions
    fun export(activity: ComposeBaseActivity, useCalendar: Boolean) {
        // Without a shown connection there is nothing to export.
        val connection = connectionState.value ?: return
        if (useCalendar) {
            // The calendar export runs in viewModelScope and returns, so no share dialog is opened
            // in that case.
            viewModelScope.launch { ExportHelper.export(activity, CalendarExportAction(connection)) }
            return
        }

        // The share dialog targets the arrival location, with the arrival time placed on the
        // connection's departure date through withSlot.
        val dialog = ShareDialog(
            activity, connection,
            connection.getArrivalLocation().location,
            connection.departureDate.withSlot(connection.getArrivalLocation().arrivalTime)
        )
        // The dialog property may be null, in which case nothing is shown.
        dialog.dialog?.show()
    }

    /**
     * The store is created on the first repository() call, always under the same name.
     */
    private val repositoryLazy = lazy { ConnectionStore("connectiondetails") }
    fun repository(): ConnectionStore = repositoryLazy.value

    /**
     * The state is set before the save, so the screen shows the connection even when saving fails.
     */
    fun emitConnection(connection: Connection) {
        viewModelScope.launch {
            connectionState.value = connection
            // runCatching turns a failing save into null, which leaves the state untouched.
            val saved = runCatching {
                repository().saveConnection(
                    ConnectionStore.ConnectionData(connection.checksum, connection, connection.calculationTime, null)
                )
                connection
            }.getOrNull()
            if (saved != null) {
                // Sets the connection only if the state is null at this point; as it was set
                // above, this changes the state only if it was cleared meanwhile.
                connectionState.compareAndSet(null, saved)
            }
        }
    }

    /**
     * The existence flag is false when no connection is shown or the availability flow ends
     * without a value.
     */
    suspend fun postResultEvent(event: MutableLiveData<Event<ConnectionOutcome>>, exception: Exception?) {
        val exists = connectionState.value?.let { myTripsService.observeAvailability(it).firstOrNull() } ?: false
        event.postEvent(ConnectionOutcome(exception, exists))
    }

    private val mutableRefreshError = MutableLiveData<Event<Throwable>>()
    /** The failure of the last refresh, shown once as a snackbar. */
    val refreshError: LiveData<Event<Throwable>> = mutableRefreshError

    /** Loads the shown connection again from the server; a failure is posted on refreshError. */
    fun refresh() {
        // The connection is loaded again by its reconstruction key.
        val connection = connectionState.value ?: return
        reload { loadById(connection.reconstructionKey) }
    }

    /**
     * Replaces the shown connection by one with [duration] minutes of change time at the section at
     * [sectionIndex], arriving earlier or departing later as [earlier] says; a failure is posted on
     * refreshError.
     */
    fun refreshSection(sectionIndex: Int, duration: Int, earlier: Boolean) {
        val connection = connectionState.value ?: return
        // The section index, change minutes and direction go unchanged to the partial search.
        reload { partialSearch(connection, sectionIndex, duration, earlier) }
    }

    /**
     * Each call uses a new data source as receiver of the load lambda, and runs it inside
     * viewModelScope.
     */
    private fun reload(load: suspend HciConnectionDataSource.() -> kotlin.Result<Connection>) {
        viewModelScope.launch {
            isLoading.value = true
            // On success emitConnection starts its own coroutine, so isLoading may turn false
            // before the new connection is set.
            HciConnectionDataSource(getApplication()).load()
                .onSuccess { emitConnection(it) }
                .onFailure { mutableRefreshError.postEvent(it) }
            isLoading.value = false
        }
    }

    /** Reports a trip saved elsewhere for the shown connection, like a save from this screen. */
    suspend fun postTripSaved() = postResultEvent(mutableResultEvent, null)

    /**
     * Without a shown connection, nothing happens.
     */
    fun updateMyTrip() {
        val connection = connectionState.value ?: return
        val item = IndividualTripItem(connection)
        val time = Clock.System.now()
        // The item's category is compared with now as its arrival time; if it is already past,
        // showEvent is posted and the trip is neither saved nor removed.
        val arrivalDateTime = item.category
        if (arrivalDateTime != null && arrivalDateTime <= time) {
            mutableShowEvent.postEvent()
            return
        }

        viewModelScope.launch {
            // Only the first availability value is read; an empty flow counts as not existing.
            val exists = myTripsService.observeAvailability(connection).firstOrNull() == true
            // With push trips (push flag 1), the call only signals whether the trip exists and
            // stops before any save, removal or result event.
            if (MainConfig.instance.hasPushFlag(1)) {
                if (exists) mutableBooleanEvent.postEventValue(true)
                else mutableCloseEvent.postEvent()
                return@launch
            }

            // A saved trip is removed, any other is saved
            if (exists) myTripsService.delete(item)
            else myTripsService.save(item)
            // Posted after the save or removal, so the existence flag it reads reflects the
            // updated state.
            postResultEvent(mutableResultEvent, null)
        }
    }
}

/** The first message with an icon that this container shows for the stop, shown as its info icon. */
private fun MessageTagResolver?.getLocationInfo(stop: Stop): MessageEntry? = filterOrEmpty(stop).firstMessageWithIcon()

/** The messages that this container shows for the stop. */
private fun MessageTagResolver?.getLocationDetails(stop: Stop): List<AbstractDelegate> = filterOrEmpty(stop)

/**
 * The signet of the section's product: a ride shows its journey's product, with the journey's
 * direction when [showDirection] is set; a walk, bike or car leg shows none.
 */
private fun DurationSource.getProductUi(showDirection: Boolean): JourneyIconInfo? {
    val journey = (this as? JourneyConSection)?.journey ?: return null
    return JourneyIconInfo(
        iconResourceName = journey.product.getIconResourceName(),
        defaultIcon = R.drawable.nxt_prod_gen,
        name = journey.product.name,
        additionalInfo = if (showDirection) journey.formatJourneyDirection() else null,
        backgroundColor = journey.product.icon.backgroundRC,
        isCancelled = journey.isCancelled,
    )
}
