/*
 * Drives one booking against the booking service and turns its failures into dialog states for the
 * UI. The order flow runs in this sequence: performOrderRequest, orderFlow, provideServiceOffer,
 * placeOrder, then a confirm-and-poll loop, and finally an order number event. Failed orders are
 * sorted by their error codes. Any error outside the known external set produces an internal error
 * message. Otherwise the first matching code picks one of several handlers, each of which posts a
 * BookingErrorState. Subclasses supply offerRequestDto and may extend orderFlow or the final
 * continueOrderFlow step.
 */
package de.talnolor.booking.viewmodel

import android.app.Application
import androidx.annotation.CallSuper
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BookingBaseViewModel
import de.talnolor.booking.R
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.Error
import de.talnolor.booking.service.ErrorDto
import de.talnolor.booking.service.OfferRequestDto
import de.talnolor.booking.service.OfferResponseDto
import de.talnolor.booking.service.OrderItemRequestDto
import de.talnolor.booking.service.OrderNumberDto
import de.talnolor.booking.service.OrderRequest
import de.talnolor.booking.service.OrderStatusResponseDto
import de.talnolor.booking.service.ServiceOfferDto
import result.ServiceResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.Event
import livedata.LiveDataUtils
import livedata.postEvent

/**
 * Base View Model for communicating with the booking backend to perform any booking process. This View Model can be
 * further customized to fit the needs of the respective app using it (e.g. perform caching of specific booking
 * requests).
 */
abstract class BookingViewModel(
    application: Application,
    service: BookingService
) : BookingBaseViewModel(application, service) {

    /**
     * Backing holder for bookingError. Every error handler below publishes to it through
     * postEvent, never by setting the value directly.
     */
    private val _bookingError = MutableLiveData<Event<BookingErrorState>>()
    private val _orderNumber = MutableLiveData<Event<String>>()

    /**
     * Written after every successful offer request, even when caching is disallowed, and also
     * stored as null when the response holds no offer. It is only read back while
     * allowServiceOfferCaching is true.
     */
    private var cachedServiceOffer: ServiceOfferDto? = null

    /**
     * Resolved once, on first use, from a string resource named after the provider id. For
     * example, provider id "abc" looks up haf_xbook_provider_abc. Because getIdentifier returns 0
     * when no such resource exists, the name falls back to "UNKNOWN".
     */
    private val providerName by lazy {
        appContext.resources.getIdentifier(
            "haf_xbook_provider_${offerRequestDto.providerId}",
            "string",
            appContext.packageName
        ).takeIf { it > 0 }?.let { appContext.getString(it) } ?: "UNKNOWN"
    }

    /**
     * True only when loading is explicitly false and the error has content. A null loading value
     * therefore keeps the error hidden.
     */
    val errorVisible: LiveData<Boolean> = LiveDataUtils.combine(loading, error) { loading, error ->
        loading == false && error?.content != null
    }

    /**
     * Error states to be shown to the user
     */
    val bookingError: LiveData<Event<BookingErrorState>> = _bookingError

    /**
     * Receives the order number as the final step of a successful order flow.
     */
    val orderNumber: LiveData<Event<String>> = _orderNumber

    /**
     * A request for retrieving the service offer that contains parameters to tailor the offer to the user's needs
     * of how to travel
     */
    internal abstract val offerRequestDto: OfferRequestDto

    /**
     * Is reusing a once retrieved service offer allowed?
     *
     * Call clearServiceOfferCache after caching will have been enabled or disabled
     */
    open val allowServiceOfferCaching: Boolean
        get() = false

    /**
     * Maps the error codes of an external error to the matching error state.
     */
    private fun handleExternalError(exception: BookingService.BookingException) {
        // An exception without an error body posts no booking error state at all.
        val errorDto = exception.errorDto ?: return

        // Errors without a code are dropped. The branch order below sets the priority: codes
        // CUSTOMER_BLOCKED plus AGE_VALIDATION_FAILED show only the blocked-customer message.
        val errorCodes = errorDto.errors.mapNotNull { it.code }

        if (errorCodes.contains("FAILED_TO_CALL_XBOOK")) {
            // Cannot fail to find a match, because the enclosing check already confirmed that this
            // code is present.
            val xbookError: Error = getExternalError(errorDto, "FAILED_TO_CALL_XBOOK")

            if (
                xbookError.subCode == "BOOKEE_NOT_AVAILABLE"
            ) {
                // A common error
                handleError(exception)
            } else if (
                xbookError.subCode == "ILLEGAL_PARAMETER_IN_REQUEST"
            ) {
                // This subcode shows no button and is marked MISSING_PIN.
                handleWrongParameter()
            } else {
                // The subcode becomes part of the resource name. For example, BOOKEE_LIMIT_REACHED
                // looks up haf_xbook_error_FAILED_TO_CALL_XBOOK_BOOKEE_LIMIT_REACHED.
                handleNamedExternalError("FAILED_TO_CALL_XBOOK", xbookError.subCode)
            }
        } else if (errorCodes.contains("MISSING_PROVIDER_APPROVAL")) {
            handleNamedExternalError("MISSING_PROVIDER_APPROVAL")
        } else if (errorCodes.contains("CUSTOMER_BLOCKED")) {
            handleNamedExternalError("CUSTOMER_BLOCKED")
        } else if (errorCodes.contains("TERMS_AND_CONDITION_HAS_NO_LAST_CHANGED_DATE")) {
            handleErrorStage1()
        } else if (
            errorCodes.contains("AGE_VALIDATION_FAILED") ||
            errorCodes.contains("PAYMENT_DATA_MISSING")
        ) {
            // The whole code list is passed so that one detail line is added for each matching
            // code, not just the first.
            handleErrorStage2(errorCodes)
        } else if (
            errorCodes.contains("DRIVERS_LICENSE_VALIDATION_FAILED") ||
            errorCodes.contains("PASSPORT_VALIDATION_FAILED")
        ) {
            handleErrorStage3(errorCodes)
        } else if (
            errorCodes.contains("TERMS_AND_CONDITION_NOT_ACCEPTED") ||
            errorCodes.contains("DATA_TRANSFER_NOT_ACCEPTED")
        ) {
            handleErrorStage4(errorCodes)
        } else {
            handleError(exception)
        }
    }

    /**
     * Entry point for a failed placeOrder call.
     */
    private fun handleOrderRequestError(result: ServiceResult.Failure) {
        val exception = result.throwable as? BookingService.BookingException

        if (exception != null) {
            val errorDto = exception.errorDto
            // Internal errors take precedence. With errors [CUSTOMER_BLOCKED, X], where X is not
            // in the external set, only the internal message for X is shown.
            if (errorDto != null && hasInternalErrors(errorDto)) {
                val firstError = firstInternalError(errorDto)
                handleInternalError(firstError)
            } else {
                handleExternalError(exception)
            }
        } else {
            // Failures whose throwable is not a BookingException go to the base class's generic
            // handling.
            handleError(result)
        }
    }

    /**
     * Shows the message for an external error, looked up in the string resources by the error name and the
     * optional error code.
     */
    private fun handleNamedExternalError(name: String? = null, code: String? = null) {
        // Name and optional code are joined with underscores. For example, name CUSTOMER_BLOCKED
        // with no code gives haf_xbook_error_CUSTOMER_BLOCKED.
        val errorTextIdentifier =
            "haf_xbook_error_$name${if (code != null) "_$code" else ""}"
        // fallback to a generic error message if no message for specific error is found
        val errorTextId = appContext.resources.getIdentifier(
            errorTextIdentifier,
            "string",
            appContext.packageName
        ).takeIf { it != 0 } ?: R.string.haf_xbook_error_general

        // Every named external error uses the same single OK button and the TRY_AGAIN_LATER kind.
        _bookingError postEvent BookingErrorState(
            messageText = appContext.getString(errorTextId),
            primaryButton = appContext.getString(R.string.haf_xbook_error_ok),
            type = BookingErrorKind.TRY_AGAIN_LATER
        )
    }

    private fun handleInternalError(firstError: Error?) {
        // Formats the first internal error for display. Code "X" with subCode "Y" gives " (X, Y)",
        // code "X" alone gives " (X)", and a missing error or code gives "".
        val errorCodeText =
            firstError?.code?.let {
                " ($it${firstError.subCode?.let { ", $it" } ?: ""})"
            } ?: ""

        _bookingError postEvent
            BookingErrorState(
                messageText = appContext.getString(R.string.haf_xbook_error_internal, errorCodeText),
                primaryButton = appContext.getString(R.string.haf_xbook_error_ok),
                type = BookingErrorKind.TRY_AGAIN_LATER
            )
    }

    /**
     * Also used when sending the terms-and-conditions acceptance fails.
     */
    private fun handleErrorStage1() {
        _bookingError postEvent BookingErrorState(
            messageText = appContext.getString(R.string.haf_xbook_error_general),
            primaryButton = appContext.getString(R.string.haf_xbook_error_ok),
            type = BookingErrorKind.TRY_AGAIN_LATER,
        )
    }

    /**
     * Handles an incomplete profile. The message names the provider, and each missing item becomes
     * its own list entry.
     */
    private fun handleErrorStage2(errorCodes: List<String>) {
        val messageTexts = buildList {
            if (errorCodes.contains("AGE_VALIDATION_FAILED")) {
                add(appContext.getString(R.string.haf_xbook_error_details_age_validation))
            }
            if (errorCodes.contains("PAYMENT_DATA_MISSING")) {
                add(appContext.getString(R.string.haf_xbook_error_details_payment_data))
            }
        }

        // Offers cancel, retry and go-to-profile buttons.
        _bookingError postEvent BookingErrorState(
            messageText = appContext.getString(R.string.haf_xbook_error_profile_incomplete, providerName),
            messageDetails = messageTexts,
            primaryButton = appContext.getString(R.string.haf_xbook_error_cancel),
            secondaryButton = appContext.getString(R.string.haf_xbook_error_retry),
            tertiaryButton = appContext.getString(R.string.haf_xbook_error_to_profile),
            type = BookingErrorKind.MISSING_PROFILE_DATA,
        )
    }

    /**
     * Handles failed document validation. Each failed document gets its own detail line.
     */
    private fun handleErrorStage3(errorCodes: List<String>) {
        val messageTexts = buildList {
            if (errorCodes.contains("DRIVERS_LICENSE_VALIDATION_FAILED")) {
                add(appContext.getString(R.string.haf_xbook_error_details_driving_license))
            }
            if (errorCodes.contains("PASSPORT_VALIDATION_FAILED")) {
                add(appContext.getString(R.string.haf_xbook_error_details_passport))
            }
        }

        _bookingError postEvent BookingErrorState(
            messageText = appContext.getString(R.string.haf_xbook_error_validation, providerName),
            messageDetails = messageTexts,
            primaryButton = appContext.getString(R.string.haf_xbook_error_cancel),
            quaternaryButton = appContext.getString(R.string.haf_xbook_error_validate),
            type = BookingErrorKind.MISSING_VALIDATION,
        )
    }

    /**
     * Handles conditions the user has not yet accepted.
     */
    private fun handleErrorStage4(errorCodes: List<String>) {
        val messageTexts = buildList {
            if (errorCodes.contains("TERMS_AND_CONDITION_NOT_ACCEPTED")) {
                add(
                    appContext.getString(
                        R.string.haf_xbook_error_details_terms_and_conditions,
                        providerName,
                        getTermsAndConditionsUrl(),
                    )
                )
            }
            if (errorCodes.contains("DATA_TRANSFER_NOT_ACCEPTED")) {
                add(appContext.getString(R.string.haf_xbook_error_details_data_transfer, providerName))
            }
        }

        // The texts go into conditionAgreementTexts rather than messageDetails, so each is parsed
        // into its own entry. The full code list travels along in errorCodes.
        _bookingError postEvent BookingErrorState(
            messageText = appContext.getString(R.string.haf_xbook_error_accept_conditions, providerName),
            conditionAgreementTexts = messageTexts,
            primaryButton = appContext.getString(R.string.haf_xbook_error_cancel),
            secondaryButton = appContext.getString(R.string.haf_xbook_error_continue),
            type = BookingErrorKind.MISSING_TERMS_CONDITIONS,
            errorCodes = errorCodes
        )
    }

    /**
     * Builds the resource name from the provider id, for example haf_xbook_url_agb_abc. When no
     * such resource exists, the early return inside the argument yields "".
     */
    private fun getTermsAndConditionsUrl(): String {
        val termsAndConditionsUrlIdentifier =
            "haf_xbook_url_agb_${offerRequestDto.providerId}"
        return appContext.getString(
            appContext.resources.getIdentifier(
                termsAndConditionsUrlIdentifier,
                "string",
                appContext.packageName
            ).takeIf { it > 0 } ?: return ""
        )
    }

    private fun handleWrongParameter() {
        _bookingError postEvent BookingErrorState(
            messageText = appContext.getString(R.string.haf_xbook_error_general),
            type = BookingErrorKind.MISSING_PIN
        )
    }

    /**
     * Returns the first error carrying the given code. first throws if none matches, so callers
     * must check the code is present before calling.
     */
    private fun getExternalError(dto: ErrorDto, code: String): Error {
        return dto.errors.first { it.code == code }
    }

    private fun hasInternalErrors(dto: ErrorDto): Boolean {
        return dto.errors.any { !isExternalError(it) }
    }

    private fun firstInternalError(dto: ErrorDto): Error? {
        return dto.errors.firstOrNull { !isExternalError(it) }
    }

    /**
     * FAILED_TO_CALL_XBOOK counts as external only with one of the four listed subcodes. Any other
     * subcode makes it internal, so the named FAILED_TO_CALL_XBOOK message can only appear for
     * BOOKEE_LIMIT_REACHED or LOCATION_NOT_ACCEPTABLE_FOR_BOOKEE.
     */
    private fun isExternalError(serviceError: Error): Boolean {
        return (
            serviceError.code == "FAILED_TO_CALL_XBOOK" &&
                (
                    serviceError.subCode == "BOOKEE_NOT_AVAILABLE" ||
                        serviceError.subCode == "BOOKEE_LIMIT_REACHED" ||
                        serviceError.subCode == "LOCATION_NOT_ACCEPTABLE_FOR_BOOKEE" ||
                        serviceError.subCode == "ILLEGAL_PARAMETER_IN_REQUEST"
                    )
            ) || serviceError.code in listOf(
            "MISSING_PROVIDER_APPROVAL",
            "CUSTOMER_BLOCKED",
            "AGE_VALIDATION_FAILED",
            "DATA_TRANSFER_NOT_ACCEPTED",
            "DRIVERS_LICENSE_VALIDATION_FAILED",
            "PASSPORT_VALIDATION_FAILED",
            "PAYMENT_DATA_MISSING",
            "TERMS_AND_CONDITION_NOT_ACCEPTED",
            "TERMS_AND_CONDITION_HAS_NO_LAST_CHANGED_DATE"
        )
    }

    /**
     * Everything the error dialog shows. The HTML is parsed once, in the constructor.
     */
    class BookingErrorState(
        messageText: String,
        messageDetails: List<String> = emptyList(),
        conditionAgreementTexts: List<String> = emptyList(),
        val primaryButton: String? = null,
        val secondaryButton: String? = null,
        val tertiaryButton: String? = null,
        val quaternaryButton: String? = null,
        val type: BookingErrorKind,
        val errorCodes: List<String>? = null
    ) {
        /**
         * Each detail becomes its own list item. For example, ["a","b"] appends "<li>a<li>b". With
         * no details, nothing is appended to the message text.
         */
        val message: CharSequence = HtmlCompat.fromHtml(
            messageText + if (messageDetails.isEmpty()) "" else messageDetails.joinToString(prefix = "<li>", separator = "<li>"),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            null
        )
        /**
         * Each agreement text is parsed on its own, so every condition keeps its own formatting
         * and links.
         */
        val conditionAgreements: List<CharSequence> =
            conditionAgreementTexts.map { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }
    }

    /**
     * The cached offer was fetched under the old context, so changing the context also drops it.
     */
    open fun setBookingContext(bookingContext: String) {
        offerRequestDto.bookingContext = bookingContext
        clearServiceOfferCache()
    }

    /**
     * Clears the cached service offer, so that it is loaded again the next time it is needed
     */
    fun clearServiceOfferCache() {
        cachedServiceOffer = null
    }

    /**
     * Runs the order flow while the loading indicator is shown
     */
    fun performOrderRequest() {
        // Starts the order flow under the base class's loading indicator.
        launchWithLoadingIndicator {
            orderFlow()
        }
    }

    /**
     * Overrides must call super, or the offer lookup and order placement are skipped.
     */
    @CallSuper
    open suspend fun orderFlow() {
        // A missing offer has already been reported by provideServiceOffer, so the flow simply
        // stops here.
        val serviceOffer = provideServiceOffer() ?: return

        // The order always holds exactly one position, built from the offer's context.
        val order = OrderRequest(
            positions = listOf(
                OrderItemRequestDto(
                    offerContext = serviceOffer.context
                )
            )
        )

        continueOrderFlow(order)
    }

    /**
     * Sends whether the terms and conditions and the data transfer have been accepted and restarts the order flow
     * on success
     */
    fun performTermsAndConditionsRequest(
        conditionsAccepted: Boolean,
        dataTransferAccepted: Boolean
    ) {
        // Sends the user's acceptance choices for this provider.
        launchWithLoadingIndicator {
            val result = this@BookingViewModel.service.acceptTermsAndConditions(
                conditionsAccepted, dataTransferAccepted, offerRequestDto.providerId
            )
            if (result is ServiceResult.Failure) {
                // Any failure shows the generic error message.
                handleErrorStage1()
            } else if (result is ServiceResult.Success<Unit>) {
                // On success the whole order flow restarts, reusing the cached offer if caching is
                // allowed.
                orderFlow()
            }
        }
    }

    /**
     * Returns the cached service offer if caching is allowed, otherwise loads the offer
     *
     * @return the first service offer of the first offer, or null if it could not be retrieved
     */
    internal suspend fun provideServiceOffer(): ServiceOfferDto? {
        var serviceOffer = cachedServiceOffer

        // With caching disallowed, every call refetches the offer. With caching allowed, a fetch
        // happens only while the cache is empty.
        if (serviceOffer == null || !allowServiceOfferCaching) {
            when (val offerResult = this@BookingViewModel.service.getOffer(offerRequestDto)) {
                is ServiceResult.Failure -> {
                    handleError(offerResult)
                    serviceOffer = null
                }
                is ServiceResult.Success<OfferResponseDto> -> {
                    // Takes the first service offer of the first offer. A null or empty list at
                    // either level yields null.
                    serviceOffer = offerResult.value.offers?.firstOrNull()?.serviceOffers?.firstOrNull()
                    cachedServiceOffer = serviceOffer
                    if (serviceOffer == null) {
                        // An empty but successful response is also reported as an error.
                        handleError("Error while retrieving offers.")
                    }
                }
            }
        }

        return serviceOffer
    }

    /**
     * Places the order and continues with the returned order number if the request was successful
     */
    suspend fun continueOrderFlow(requestDto: OrderRequest) {

        // Sends the order; a returned order number moves the flow on to confirmation.
        when (val orderResult = service.placeOrder(requestDto)) {
            is ServiceResult.Failure -> {
                handleOrderRequestError(orderResult)
            }
            is ServiceResult.Success<OrderNumberDto> -> {
                continueOrderFlow(orderResult.value)
            }
        }
    }

    /**
     * Order number query was successful, advances process to order status query
     */
    suspend fun continueOrderFlow(orderNumberDto: OrderNumberDto) {
        // A missing order number reports an error and ends the flow.
        val orderNumber = orderNumberDto.orderNumber ?: return handleError("Invalid order number.")

        // Only a completed order reaches the final step; both ORDER_FAILED and ORDER_VALID end up
        // here as failures.
        if (confirmOrderAndGetStatus(orderNumber)) {
            continueOrderFlow(orderNumber)
        } else {
            handleError("Getting order status failed.")
        }
    }

    /**
     * Order confirmation was successful, complete ordered booking process
     */
    open suspend fun continueOrderFlow(orderNumber: String) {
        // Final step; overrides decide whether the order number event is still posted.
        _orderNumber.postEvent(orderNumber)
    }

    /**
     * Confirms the order and queries its status, repeating both as long as the order is still valid
     *
     * @return true if the order has been completed
     */
    suspend fun confirmOrderAndGetStatus(orderNumber: String): Boolean {
        // Each round confirms the order, waits 1 s, then polls until a final status arrives.
        // ORDER_VALID starts another confirm round. Only ORDER_COMPLETED returns true;
        // ORDER_FAILED returns false.
        var status: String?
        do {
            // The confirm result is not inspected; only the polled status decides the outcome.
            service.confirmOrder(orderNumber = orderNumber)

            // wait briefly after having confirmed ordering, the status will be requested right afterwards
            delay(AFTER_CONFIRM_ORDER_DELAY)

            // re-requests the status frequently until an end state is reached
            status = getStatus(orderNumber)
        } while (status == ORDER_VALID)

        return status == ORDER_COMPLETED
    }

    /**
     * Runs in the view model scope without the loading indicator, and the service result is
     * discarded.
     */
    fun flash() = viewModelScope.launch {
        service.flashVehicle(
            offerRequestDto.providerId,
            offerRequestDto.vehicleId
        )
    }

    /**
     * Polls every 2 s and returns only ORDER_COMPLETED, ORDER_VALID or ORDER_FAILED. A failed
     * request or any other status keeps the loop going.
     */
    suspend fun getStatus(orderNumber: String): String? {
        while (true) {
            val status = when (val okResult = service.getOrderStatus(orderNumber = orderNumber)) {
                is ServiceResult.Failure -> {
                    null
                }
                is ServiceResult.Success<OrderStatusResponseDto> -> {
                    okResult.value.status
                }
            }

            if (status == ORDER_COMPLETED || status == ORDER_VALID || status == ORDER_FAILED) {
                return status
            }

            // The loop has no retry limit. It ends only on one of the three statuses or when the
            // coroutine is cancelled, since delay is cancellable.
            delay(GET_ORDER_STATUS_RETRY_DELAY)
        }
    }

    /**
     * The error handling above compares against string literals, not these constants, so editing a
     * constant does not change that matching.
     */
    companion object {
        /* error kinds */
        const val CUSTOMER_BLOCKED = "CUSTOMER_BLOCKED"
        const val AGE_VALIDATION_FAILED = "AGE_VALIDATION_FAILED"
        const val PAYMENT_DATA_MISSING = "PAYMENT_DATA_MISSING"
        const val DRIVERS_LICENSE_VALIDATION_FAILED = "DRIVERS_LICENSE_VALIDATION_FAILED"
        const val PASSPORT_VALIDATION_FAILED = "PASSPORT_VALIDATION_FAILED"
        const val TERMS_AND_CONDITION_NOT_ACCEPTED = "TERMS_AND_CONDITION_NOT_ACCEPTED"
        const val DATA_TRANSFER_NOT_ACCEPTED = "DATA_TRANSFER_NOT_ACCEPTED"
        const val FAILED_TO_CALL_XBOOK = "FAILED_TO_CALL_XBOOK"
        const val ILLEGAL_PARAMETER_IN_REQUEST = "ILLEGAL_PARAMETER_IN_REQUEST"
        const val BOOKEE_NOT_AVAILABLE = "BOOKEE_NOT_AVAILABLE"
        const val BOOKEE_LIMIT_REACHED = "BOOKEE_LIMIT_REACHED"
        const val LOCATION_NOT_ACCEPTABLE_FOR_BOOKEE = "LOCATION_NOT_ACCEPTABLE_FOR_BOOKEE"
        const val TERMS_AND_CONDITION_HAS_NO_LAST_CHANGED_DATE = "TERMS_AND_CONDITION_HAS_NO_LAST_CHANGED_DATE"
        const val MISSING_PROVIDER_APPROVAL = "MISSING_PROVIDER_APPROVAL"

        /* order statusses */
        const val ORDER_VALID = "ORDER_VALID"
        /**
         * Only this status makes confirmOrderAndGetStatus report success.
         */
        const val ORDER_COMPLETED = "ORDER_COMPLETED"
        const val ORDER_FAILED = "ORDER_FAILED"

        /* delay before the order status will be (re-)requested */
        const val AFTER_CONFIRM_ORDER_DELAY = 1_000L
        /**
         * Pause between two status polls that returned a non-final status or failed.
         */
        const val GET_ORDER_STATUS_RETRY_DELAY = 2_000L
    }
}
