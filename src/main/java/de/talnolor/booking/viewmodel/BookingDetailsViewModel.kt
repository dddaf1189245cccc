package de.talnolor.booking.viewmodel

import android.app.Application
import android.content.Context
import androidx.annotation.CallSuper
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.booking.R
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.GenericOperationDto
import de.talnolor.booking.service.BookingStateResponseProperties
import de.talnolor.booking.service.GeoLocation
import de.talnolor.booking.service.OperationDto
import de.talnolor.booking.service.ServiceResult
import de.talnolor.booking.service.UsageDto
import de.talnolor.booking.service.UsageTimeProperties
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.getCurrencyString
import de.talnolor.utils.getSystemDateString
import de.talnolor.utils.getSystemTimeString
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import talnolor.DynamicActionHandler

/**
 * Base view model responsible for loading and updating booking details.
 */
open class BookingDetailsViewModel(
    application: Application,
    service: BookingService
) : BookingBaseViewModel(application, service) {

    private var orderId: String? = null
    var updateJob: Job? = null

    private val usage = MutableLiveData<UsageDto>()
    val usageData: LiveData<UsageDto> = usage
    protected val usageProperties: LiveData<BookingStateResponseProperties?> =
        usage.map { it?.descriptor?.properties }

    protected open val usageFormatter: UsageFormatter?
        get() = null

    val orderData: MutableLiveData<OrderData> = MutableLiveData()

    private val usageRequests = ControlledRunner<Unit>()
    private val orderRequests = ControlledRunner<Unit>()

    val usageState = MutableLiveData<UsageState>()
    val usageStateData: LiveData<UsageState> = usageState

    val usageDetails = MutableLiveData<UsageDetails>()

    val usageDescriptor = MutableLiveData<UsageDescriptor>()

    val availableOperations = MutableLiveData<List<String>>()

    val executingOperation: MutableLiveData<Boolean> = MutableLiveData(false)

    val showOperations: LiveData<Boolean?> = availableOperations.map(OperationsMapper()::apply)

    val errorState = MutableLiveData<Event<Unit>>()

    /** The usage label */
    val usageLabel = usage.map(UsageLabelMapper()::apply)

    /** Whether the usage has a non-blank description. */
    val hasSecondaryUsageText: LiveData<Boolean?> = usage.map(ValueNotBlankMapper()::apply)

    /** The secondary usage text, formatted from the usage's description. */
    val secondaryUsageText: LiveData<String?> = usage.map { usageFormatter?.formatText(it?.description) }

    /** Whether the usage has a non-blank name. */
    val hasPrimaryUsageText: LiveData<Boolean?> = usage.map(NameNotBlankMapper()::apply)

    val orderSubtitle = orderData.map(::formatOrderTitle)

    /** The label that indicates the current usage's price. */
    val priceLabel = multiMapLiveData(usageDescriptor, usageStateData) { descriptor, _ ->
        usageFormatter?.formatPriceLabel(descriptor?.amount, descriptor?.currency)
    }

    /** Contains the current elapsed time, updated every second. */
    protected val elapsedSeconds = MutableLiveData<Int>()
    val elapsedText = elapsedSeconds.map {
        usageFormatter?.formatElapsed(it)
    }

    private val startTime = MutableLiveData<Long>()
    val startTimeData: LiveData<Long> = startTime

    private val endTime = MutableLiveData<Long>()
    val endTimeData: LiveData<Long> = endTime

    open val isEnabled: Boolean = true

    /**
     * Yields "" when the properties carry no times or no formatter is set. Duration is whole
     * seconds, e.g. start 1000 ms and end 61500 ms give 60.
     */
    val durationText: LiveData<String> = multiMapLiveData(usageProperties, usageStateData) { properties, _ ->
        (properties as? UsageTimeProperties)?.let { timeProperties ->
            usageFormatter?.let { usageFormatter ->
                val start = toEpochMillis(timeProperties.startTime)
                val end = toEpochMillis(timeProperties.endTime)
                val durationSeconds = if (start != null && end != null) (end - start) / 1000 else null
                usageFormatter.formatDuration(durationSeconds?.toInt())
            }
        } ?: ""
    }

    /**
     * Recomputed when either source changes, so the pair always reflects the latest state and
     * usage together.
     */
    val locations = MediatorLiveData<Pair<GeoLocation?, GeoLocation?>?>().apply {
        fun updateLocations() {
            value = LocationPairMapper.map(usageStateData.value, usageProperties.value)
        }
        addSource(usageStateData) { updateLocations() }
        addSource(usageProperties) { updateLocations() }
    }

    /** True if the loaded order can be shown, i.e. nothing is loading and no error occurred. */
    val showContent: LiveData<Boolean> = ReadyStateLiveData(this)

    /** True if an error state should be communicated to the user. */
    val showError: LiveData<Boolean> = ErrorStateLiveData(this)

    /** Whether the Button for starting the trip should be displayed. */
    open val canStartUsage = multiMapLiveData(availableOperations, executingOperation, OperationEnabled("START_USAGE"))

    /** Whether the Button for pausing the trip should be displayed. */
    open val canPauseUsage =
        multiMapLiveData(availableOperations, executingOperation, OperationEnabled("PAUSE_USAGE"))

    open val canResumeUsage =
        multiMapLiveData(availableOperations, executingOperation, OperationEnabled("RESUME_USAGE"))

    /** Whether the Button for ending the trip should be displayed. */
    open val canEndUsage =
        multiMapLiveData(availableOperations, executingOperation, OperationEnabled("END_USAGE"))

    /** Whether the Button for canceling the order should be displayed. */
    open val canCancel =
        multiMapLiveData(availableOperations, executingOperation, OperationEnabled("CANCEL"))

    /** Whether the Button for unlocking the vehicle should be displayed. */
    open val canUnlock =
        multiMapLiveData(availableOperations, executingOperation, OperationEnabled("UNLOCK_VEHICLE"))

    val canReopen =
        multiMapLiveData(availableOperations, executingOperation, OperationEnabled("REOPEN"))

    @CallSuper
    open suspend fun getOrderDetails(orderId: String) {
        // The error is cleared before each request so a stale error does not linger after a retry.
        resetError()
        when (val result = service.getOrder(orderId)) {
            is ServiceResult.Error -> handleError(result)
            is ServiceResult.Success -> setOrder(OrderData(result.value))
        }
    }

    protected open fun onOperationResult(event: BookingEvent) {
    }

    open fun formatOrderTitle(order: OrderData?): String {
        return ""
    }

    fun executeOperation(operation: OperationDto) {
        orderData.value?.orderId?.let { orderId ->
            var successful = false
            var error: Throwable? = null
            viewModelScope.launch {
                try {
                    executingOperation.value = true
                    BookingOperator.execute(service, orderId, operation)
                    successful = true
                    // The order is reloaded only after a successful operation; a failure skips
                    // straight to the catch.
                    refreshOrder(this@BookingDetailsViewModel)
                } catch (ex: Exception) {
                    if (ex is CancellationException) throw ex
                    successful = false
                    error = ex
                } finally {
                    executingOperation.value = false
                    // Called in finally so listeners always get a result; error stays null on
                    // success.
                    onOperationResult(BookingEvent(operation.operationType, successful, error))
                }
                // Runs after the finally block, so the usage is refreshed whether the operation
                // succeeded or threw.
                updateUsage()
            }
        }
    }

    fun setOrder(order: OrderData) {
        val otherOrder = order.orderId != orderId
        orderData.value = order
        orderId = order.orderId
        // Only restarts updates if an update job was already started and the order is another
        // one (the polling itself sets the same order again); setting an order never starts
        // polling by itself.
        if (otherOrder) {
            usageState.value = UsageState.UNKNOWN
            elapsedSeconds.value = 0
            updateJob?.let { startUpdates() }
        }
    }

    @CallSuper
    protected open fun setUsage(usage: UsageDto?) {
        this.usage.value = usage
        // Start and end times are taken only from UsageTimeProperties; other property types or a
        // null usage leave them as whatever toEpochMillis returns for null.
        startTime.value = toEpochMillis((usage?.descriptor?.properties as? UsageTimeProperties)?.startTime)
        endTime.value = toEpochMillis((usage?.descriptor?.properties as? UsageTimeProperties)?.endTime)
    }

    /**
     * Replaces any running update job: the new job first cancels and joins the previous one, so
     * two polling loops never run at once. Both loops run in one coroutineScope, so cancelling the
     * job stops polling and the clock together.
     */
    fun startUpdates() {
        val previousUpdateJob = updateJob
        updateJob = viewModelScope.launch {
            previousUpdateJob?.cancelAndJoin()
            coroutineScope {
                launch { pollUpdates() }
                launch { updateTimeLoop() }
            }
        }
    }

    private suspend fun pollUpdates() {
        // Polling stops only once a usage response marks the state PAST; UNKNOWN, ACTIVE or a null
        // state keeps it running every 10 seconds.
        while (usageStateData.value != UsageState.PAST) {
            refreshOrder(this@BookingDetailsViewModel)
            updateUsage()
            delay(10_000)
        }
    }

    private suspend fun updateTimeLoop() {
        while (usageStateData.value != UsageState.PAST) {
            val elapsed = startTime.value?.let { startTime ->
                ((DateTimeUtils.getCurrentTimeMillis() - startTime) / 1000).toInt()
            }
            // Keeps the shown elapsed time from moving backwards, e.g. if the clock reads 95 s
            // after 100 s was shown, 100 stays. A null start time leaves the value unchanged.
            if (elapsed != null && elapsed >= (elapsedSeconds.value ?: 0)) {
                elapsedSeconds.value = elapsed
            }
            delay(1_000)
        }
    }

    protected suspend fun updateUsage() {
        orderData.value?.orderId?.let { bookingId ->
            usageRequests.joinPreviousOrRun {
                when (val result = service.getUsage(bookingId)) {
                    is ServiceResult.Success -> {
                        val usage = result.value
                        // Maps the backend status string: "IN_USE" is ACTIVE, either ended status
                        // is PAST, and any other or unknown status is UNKNOWN.
                        val usageIsOngoing = when (usage.status) {
                            "IN_USE" -> UsageState.ACTIVE
                            "USAGE_ENDED", "USAGE_ENDED_AND_PRICE_AVAILABLE" -> UsageState.PAST
                            else -> UsageState.UNKNOWN
                        }
                        usageDetails.value = UsageDetails.from(usage)
                        usageState.value = usageIsOngoing
                        usageDescriptor.value = UsageDescriptor(usage.descriptor?.price, usage.descriptor?.currency)
                        // The operations the usage offers now; none when they can't be had.
                        availableOperations.value = (service.getOperations(bookingId) as? ServiceResult.Success)
                            ?.value?.operations?.mapNotNull { it.operation }.orEmpty()
                        setUsage(usage)
                    }
                    is ServiceResult.Error -> {
                        // On a failed usage request the state falls back to UNKNOWN and the usage
                        // is cleared, which keeps polling alive.
                        usageState.value = UsageState.UNKNOWN
                        setUsage(null)
                    }
                }
            }
        }
    }

    private suspend fun refreshOrder(service: BookingDetailsViewModel) {
        orderData.value?.orderId?.let { bookingId ->
            service.orderRequests.joinPreviousOrRun {
                getOrderDetails(bookingId)
            }
        }
    }

    fun requestDetails() {
        // Does nothing until setOrder has stored an order id.
        orderId?.let { launchWithLoadingIndicator { getOrderDetails(it) } }
    }

    /** Handles a usage's action before it runs as the usage's operation (the screen's, see [runAction]). */
    private var actionHandler: DynamicActionHandler? = null

    fun setActionHandler(handler: DynamicActionHandler) {
        actionHandler = handler
    }

    /**
     * Runs the action [key] (a footer entry): the action handler may handle it itself (a result
     * that is not null); else it runs as the usage's operation. The usage is loaded again after.
     */
    fun runAction(context: Context, key: String) {
        viewModelScope.launch {
            if (actionHandler?.handleAction(context, key, usage.value, null) == null) {
                executeOperation(GenericOperationDto(key, null))
            } else {
                updateUsage()
            }
        }
    }

    /** The usage's state in words (in use, paused, ended); the raw status where it has none. */
    val stateText: LiveData<String?> = usageDetails.map { details ->
        when (details?.status) {
            null -> null
            "IN_USE" -> getApplication<Application>().getString(R.string.haf_xbook_state_in_use)
            "PAUSED" -> getApplication<Application>().getString(R.string.haf_xbook_state_paused)
            "USAGE_ENDED", "USAGE_ENDED_AND_PRICE_AVAILABLE" -> getApplication<Application>().getString(R.string.haf_xbook_state_ended)
            else -> details.status
        }
    }

    /** The usage's price so far (final once ended), in its currency. */
    val modifiedPrice: LiveData<String?> = usageDescriptor.map { descriptor ->
        descriptor?.amount?.let { getApplication<Application>().getCurrencyString(it.toInt(), descriptor.currency) }
    }

    /** What the order tells beside its number: the provider's image and icon, where the booking starts and ends. */
    val mspImage: LiveData<String?> = orderData.map { it?.order?.properties?.get("image") }
    val providerIcon: LiveData<String?> = orderData.map { it?.order?.properties?.get("providerIcon") }
    val startText: LiveData<String?> = orderData.map { it?.order?.properties?.get("start") }
    val targetText: LiveData<String?> = orderData.map { it?.order?.properties?.get("target") }
    val fromToVisible: LiveData<Boolean> = multiMapLiveData(startText, targetText) { start, target ->
        start != null || target != null
    }

    /** The usage's times ("10:15 – 10:42", or "since 10:15" while it runs) and the day it started. */
    val timeRangeText: LiveData<String?> = usageProperties.map { properties ->
        val context = getApplication<Application>()
        (properties as? UsageTimeProperties)?.startTime?.let { start ->
            val startTime = DateTimeUtils.parseInstant(start).getSystemTimeString(context)
            properties.endTime?.let { end ->
                context.getString(R.string.haf_xbook_time_range, startTime, DateTimeUtils.parseInstant(end).getSystemTimeString(context))
            } ?: context.getString(R.string.haf_xbook_time_since, startTime)
        }
    }
    val dateRangeText: LiveData<String?> = usageProperties.map { properties ->
        (properties as? UsageTimeProperties)?.startTime?.let {
            DateTimeUtils.parseInstant(it).getSystemDateString(getApplication())
        }
    }

    private inner class ReadyStateLiveData(
        private val model: BookingDetailsViewModel
    ) : MediatorLiveData<Boolean>() {
        /**
         * Content is ready only when loading is explicitly false; a null loading value counts as
         * not ready.
         */
        fun update() {
            value =
                model.loading.value == false && model.error.value?.peek() == null &&
                        model.orderData.value != null
        }

        init {
            addSource(model.orderData) { update() }
            addSource(model.loading) { update() }
            addSource(model.error) { update() }
        }
    }

    private inner class ErrorStateLiveData(
        private val model: BookingDetailsViewModel
    ) : MediatorLiveData<Boolean>() {
        fun update() {
            // Unlike ReadyStateLiveData, this does not depend on the order data, so an error shows
            // even with no order loaded.
            value = model.loading.value == false && model.error.value?.peek() != null
        }

        init {
            addSource(model.loading) { update() }
            addSource(model.error) { update() }
        }
    }

    enum class UsageState {
        UNKNOWN, ACTIVE, PAST
    }

    companion object
}

private  object LocationPairMapper {
    fun map(state: BookingDetailsViewModel.UsageState?, properties: BookingStateResponseProperties?): Pair<GeoLocation?, GeoLocation?>? {
        // A finished usage shows its actual start and end locations, a running one where it
        // started. Returns null if the usage carries no time properties.
        return if (state == BookingDetailsViewModel.UsageState.PAST && properties is UsageTimeProperties) {
            Pair(properties.startLocation, properties.endLocation)
        } else if (properties is UsageTimeProperties) {
            Pair(properties.startLocation, null)
        } else {
            null
        }
    }
}

/** The epoch milliseconds of an ISO instant as the booking server writes it; null stays null. */
private fun toEpochMillis(instant: String?): Long? =
    instant?.let { DateTimeUtils.parseInstant(it).toEpochMilliseconds() }

private class UsageLabelMapper : Function<UsageDto?, String?> {
    override fun apply(it: UsageDto?): String? {
        return it?.name
    }
}

private class OperationsMapper : Function<List<String>?, Boolean?> {
    override fun apply(it: List<String>?): Boolean? {
        // Null and empty lists both hide the operations.
        return !it.isNullOrEmpty()
    }
}

private class ValueNotBlankMapper : Function<UsageDto?, Boolean?> {
    override fun apply(it: UsageDto?): Boolean? {
        return it?.description?.isNotBlank()
    }
}

private class NameNotBlankMapper : Function<UsageDto?, Boolean?> {
    override fun apply(it: UsageDto?): Boolean? {
        return it?.name?.isNotBlank()
    }
}
