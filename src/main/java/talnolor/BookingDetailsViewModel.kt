/*
 * Holds the state for one booking screen. It loads the order for orderId through the repository,
 * exposes it and the usage state as LiveData, and derives labels, counters and button flags from
 * them. requestDetails or initHttpClient fetch the order, and updateBookingState feeds the usage
 * and its start time, which drive the seconds ticker. Once startUpdates has run, it polls status
 * and order every ten seconds until the usage state is final, and each fetched order restarts that
 * loop. runOperation marks the screen busy, runs a named operation on the current order id,
 * reports the outcome and reloads the order.
 */
package talnolor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.postEvent
import de.talnolor.utils.livedata.setEvent
import io.ktor.client.HttpClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All network work goes through service; refreshes and polling are skipped while order holds no
 * value or no id.
 */
open class BookingDetailsViewModel(application: Application, private val service: EntitlementRepository) :
    AndroidViewModel(application) {

    internal val loading = MutableLiveData(false)

    internal val errorEvent = MutableLiveData<Event<String?>>()

    internal val dialogEvent = MutableLiveData<Event<DialogContent>>()

    internal val resourceProvider = CurrencyFormatter(application)

    private val bookingState = MutableLiveData<DynamicUsage?>()

    private val secondsFlow = bookingState.map(SecondsFlowMapper())

    internal val order = MutableLiveData<OrderViewData?>()

    open fun getResourceProvider(): CurrencyFormatter = resourceProvider

    open fun getOrderLabel(order: OrderViewData?): String? = ""

    private val refreshRunner = ControlledRunner<Unit>()

    private val cancelRunner = ControlledRunner<Unit>()

    private val orderLiveData = MutableLiveData<UsageState?>()

    var orderId: String? = null

    val usageState: LiveData<UsageState?> = orderLiveData

    internal val orderTitle = MutableLiveData<ErrorInfo?>()

    private val pollState = MutableLiveData<PollStatus>()

    private val orderIdState = MutableLiveData<List<ArcItem>>()

    private val operationStatus: LiveData<ArcItem?> = orderIdState.map(ArcMapper())

    private val errorMessage = MutableLiveData<String?>(null)

    /**
     * Copies loading's value once at construction, so it starts false; after that it changes only
     * in runOperation, not with loading.
     */
    private val busy = MutableLiveData(loading.value)

    internal val statusText: LiveData<BusyMessageHolder?> = operationStatus.map(
        StatusTextMapper()
    )

    internal val pollUpdates: LiveData<UsageState?> = orderIdState.map(PollUpdatesMapper(this)).distinctUntilChanged()

    private val ticketItems = order.map(TicketItemsMapper())

    internal val ticketSummaries: LiveData<List<TicketItemHolder?>?> = ticketItems.map(
        TicketSummariesMapper()
    )

    private val refreshEvent = MutableLiveData<Event<Unit>>()

    internal val dateTitle: LiveData<CharSequence?> = bookingState.map(DateTitleMapper(0, this))

    internal val isCancellable: LiveData<Boolean?> = bookingState.map(CancellableMapper(0))

    internal val isPaused: LiveData<Boolean?> = bookingState.map(PausedMapper(0))

    internal val orderLabel: LiveData<String?> = order.map(this::getOrderLabel)

    internal val details = MutableLiveData<List<Pair2<String, String>>>(emptyList())

    private val detailsList: LiveData<List<Pair2<String, String>>?> = details.multiMapLiveData(usageState, DetailsMapper(DetailsHolder()))

    private val usageFlow: LiveData<UsageFlow?> = bookingState.map(UsageFlowMapper())

    // Seconds since the start time, or seconds left for a countdown; refreshes once a countdown reaches zero
    private val usageEnd: LiveData<Int?> = usageFlow.switchMap { usage ->
        val start = startMillis.value
        // startMillis is read once, each time usageFlow emits, so a change of startMillis alone
        // does not restart the ticker.
        liveData<Int?> {
            if (usage == null || start == null) {
                emit(null)
                return@liveData
            }
            // The final-state check runs before each tick, so the ticker stops once usageState
            // reaches a final state.
            while (!TicketingUtils.isFinalState(usageState.value)) {
                // Integer division truncates toward zero: a countdown start 5,500 ms ahead gives
                // -5, which is negated to 5; a start 3,200 ms past gives 3 counting up.
                var seconds = ((DateTimeUtils.getCurrentTimeMillis() - start) / 1000).toInt()
                if (usage.isCountdown()) {
                    seconds = -seconds
                }
                // Once a countdown's start has passed, the value would go negative, so it is held
                // at 0.
                if (seconds < 0) {
                    seconds = 0
                }
                emit(seconds)
                // Reaching zero triggers one status and order refresh; the check after the delay
                // then ends the block, so zero is emitted only once.
                if (usage.isCountdown() && seconds == 0) {
                    refreshStatus()
                    refreshOrder()
                }
                delay(1000)
                if (usage.isCountdown() && seconds <= 0) {
                    return@liveData
                }
            }
        }
    }

    private val pauseDuration: LiveData<String?> = usageEnd.multiMapLiveData(usageFlow, DurationFormatter(false, this))

    private val resumeDuration: LiveData<String?> = usageEnd.multiMapLiveData(usageFlow, DurationFormatter(true, this))

    internal val startMillis = MutableLiveData<Long?>()

    private val startMillisLive: LiveData<Long?> = startMillis

    internal val secondsCounter: LiveData<String?> = secondsFlow.multiMapLiveData(usageState, DetailsMapper(ButtonCounter(this)))

    internal val isCancelAllowed: LiveData<Boolean?> = order.multiMapLiveData(loading, errorEvent, CancelAllowedMapper())

    internal val isRetryVisible: LiveData<Boolean?> = loading.multiMapLiveData(errorEvent, RetryVisibleMapper())

    private val isEnabled: LiveData<Boolean?> = detailsList.multiMapLiveData(isCancelAllowed, EnabledMapper())

    /**
     * Each call builds a new LiveData from operationStatus and busy, so the four button fields
     * below are independent sources.
     */
    fun buttonVisibility(operation: String): LiveData<Boolean?> {
        return operationStatus.multiMapLiveData(busy, OperationVisibilityMapper(operation))
    }


    internal val pauseButton: LiveData<Boolean?> = buttonVisibility("PAUSE_USAGE")

    internal val resumeButton: LiveData<Boolean?> = buttonVisibility("RESUME_USAGE")

    internal val endButton: LiveData<Boolean?> = buttonVisibility("END_USAGE")

    internal val cancelButton: LiveData<Boolean?> = buttonVisibility("CANCEL")

    internal val usageButtons: LiveData<Pair2<String?, UsageState?>?> = order.multiMapLiveData(usageState, UsageButtonsMapper())

    private val ticketSummary: LiveData<TicketSummaryItem?> = order.multiMapLiveData(bookingState, TicketSummaryMapper())

    open fun onOperationResult(operationResult: OperationResult) {
        val exception = operationResult.exception
        // A dialog is shown only for an OperationException flagged showDialog; any other failure
        // is left to subclasses overriding this method.
        if (exception is OperationCoroutine.OperationException && exception.showDialog) {
            // A SecurityException cause offers Settings and Cancel; every other cause gets only
            // OK.
            val actions = if (exception.cause is SecurityException) {
                listOf(DialogContent.DialogAction.SETTINGS, DialogContent.DialogAction.CANCEL)
            } else {
                listOf(DialogContent.DialogAction.OK)
            }
            // When the exception has no message, null is what gets passed to postEvent.
            postEvent(dialogEvent, exception.message?.let { DialogContent(it, actions) })
        }
    }

    private val hasTicket = bookingState.map(HasTicketMapper())
    private val isUsageEnded = bookingState.map(UsageEndedMapper())
    private val hasOperation = bookingState.map(HasOperationMapper())
    private val isEditable = bookingState.map(EditableMapper())
    private val canOpen = bookingState.map(CanOpenMapper())

    internal val isRefreshing: LiveData<Boolean?> = isCancelAllowed.multiMapLiveData(isEditable, canOpen, RefreshingMapper())

    private val bookingDetails: LiveData<BookingDetailsHolder?> = bookingState.map(BookingDetailsMapper())

    fun initHttpClient() {
        // Replaces the repository's client before loading, so the first request already uses the
        // new one.
        service.client = HttpClient(service.engine, HttpClientSetup(service))
        requestDetails()
    }

    fun requestDetails() {
        // Does nothing while orderId is null.
        orderId?.let {
            viewModelScope.launch {
                loading.value = true
                try {
                    fetchOrder(it)
                } finally {
                    // Runs in finally, so loading resets even when the fetch throws or the
                    // coroutine is cancelled.
                    loading.value = false
                }
            }
        }
    }

    fun updateBookingState(state: DynamicUsage?) {
        // startMillis is set before bookingState so that the ticker, which reads startMillis when
        // bookingState changes, sees the new start time.
        startMillis.value = TicketingUtils.parseInstantToMillis(state?.ticket()?.data()?.validity()?.start()?.dateTime())
        bookingState.value = state
    }

    private var updatesJob: Job? = null

    fun startUpdates() {
        val previousJob = updatesJob
        // The new job first cancels and waits for the previous one, so two polling loops never run
        // at the same time.
        updatesJob = viewModelScope.launch {
            // Cancel the previous job and wait for it to finish
            previousJob?.cancelAndJoin()

            coroutineScope {
                // Refreshes once right away, then pollUpdates repeats it every ten seconds.
                refreshOrder()
                pollUpdates()
            }
        }
    }

    open suspend fun fetchOrder(orderRemoteId: String) {
        // Clears any earlier error before the request, so a successful fetch leaves no error
        // showing.
        setEvent(errorEvent, null)
        when (val result = service.request(orderRemoteId)) {
            is EntitlementRepository.Result.Error -> {
                val errorMessage = result.error.message
                    ?: "unknown error"
                setEvent(errorEvent, errorMessage)
            }
            is EntitlementRepository.Result.Order -> {
                // Setting order recomputes every LiveData mapped from it and gives refreshStatus
                // and refreshOrder an id to use.
                this@BookingDetailsViewModel.order.value = OrderViewData(result.order)

                // Restart the updates if they are already running
                if (updatesJob != null) {
                    // updatesJob is never set back to null here, so once startUpdates has run,
                    // every successful fetch restarts the polling loop.
                    startUpdates()
                }
            }
            is EntitlementRepository.Result.Text -> {
                val text = result.text
                setEvent(errorEvent, text ?: "unknown error")
            }
        }
    }

    /**
     * success and exception are captured by the coroutine and handed to onOperationResult once it
     * finishes.
     */
    fun runOperation(operation: String, operationFn: suspend (String) -> Unit) {
        var success = false
        var exception: Throwable? = null

        // Does nothing when no order with an id is loaded.
        order.value?.id()?.let { remoteId ->
            viewModelScope.launch {
                try {
                    busy.value = true
                    // errorMessage holds the operation name while it runs and is cleared in
                    // finally.
                    errorMessage.value = operation
                    operationFn(remoteId)
                    success = true
                    refreshStatus()
                } catch (e: Exception) {
                    // Rethrowing keeps cancellation from being reported as a failure; finally
                    // still calls onOperationResult, with no exception.
                    if (e is CancellationException) throw e
                    // A failure in refreshStatus after the operation succeeded is not recorded, so
                    // the result still reports success.
                    if (!success) exception = e
                } finally {
                    errorMessage.value = null
                    busy.value = false
                    onOperationResult(OperationResult(operation, exception, success))
                }
                // Runs only when the try block did not end in cancellation, because the rethrow
                // skips it.
                refreshOrder()
            }
        }
    }

    fun executeSimpleOperation(operation: String) {
        executeOperation(operation, DialogCallback(0))
    }

    suspend fun refreshStatus() {
        // Passes the call through refreshRunner's cancelPreviousThenRun, which refreshOrder does
        // the same way with its own runner, so status and order loads do not share a runner.
        order.value?.id()?.let { remoteId ->
            refreshRunner.cancelPreviousThenRun {
                service.status(remoteId)
            }
        }
    }

    suspend fun refreshOrder() {
        order.value?.id()?.let { remoteId ->
            cancelRunner.cancelPreviousThenRun {
                service.load(remoteId)
            }
        }
    }

    private suspend fun pollUpdates() {
        // usageState is checked before each pass, and cancelling updatesJob ends the loop at the
        // delay.
        while (!TicketingUtils.isFinalState(usageState.value)) {
            refreshStatus()
            refreshOrder()
            // Ten seconds between refresh rounds.
            delay(10_000)
        }
    }


    fun executeOperation(operation: String, operationDtoBuilder: (OperationDto) -> Unit) {
        runOperation(operation) { remoteId ->
            OperationCoroutine.run(service, remoteId, operation, operationDtoBuilder)
        }
    }

    class ButtonAttributes(val text: String, val operation: String, val primary: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ButtonAttributes) return false
            // Equality uses all three fields, matching hashCode below.
            return text == other.text && primary == other.primary && operation == other.operation
        }

        /**
         * The hash combines the fields in the order text, primary, operation, each step
         * multiplying by 31.
         */
        override fun hashCode(): Int = (text.hashCode() * 31 + primary.hashCode()) * 31 + operation.hashCode()

        override fun toString(): String = "ButtonAttributes(text=$text, primary=$primary, operation=$operation)"
    }

    data class SalesPlatformImage(val locator: String, val isUrl: Boolean)

    companion object {
        @JvmStatic
        fun toSalesPlatformImage(image: ImageDescriptor): SalesPlatformImage {
            // A URL is preferred when present and marked isUrl true.
            val url = image.url()
            if (url != null) {
                return SalesPlatformImage(url, true)
            }
            // Without a URL, the name is prefixed, so an image named "logo" becomes "haf_logo"
            // with isUrl false.
            return SalesPlatformImage("haf_" + image.name(), false)
        }
    }
}
