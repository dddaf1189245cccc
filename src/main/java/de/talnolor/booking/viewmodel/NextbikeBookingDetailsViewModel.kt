package de.talnolor.booking.viewmodel

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.booking.R
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.GenericOperationDto
import de.talnolor.booking.service.NextbikeBookingStateProperties
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.postEvent
import talnolor.AppContextBase

class NextbikeBookingDetailsViewModel(application: Application, service: BookingService) :
        BookingDetailsViewModel(application, service) {

    /**
     * This one formatter serves as the usage formatter, and it supplies the context used for
     * string lookups.
     */
    private val appContext = AppContextBase(application)

    override val usageFormatter: UsageFormatter
        get() = appContext

    // null when the bike's state carries no lock types, else whether the lock is one of the code-based types
    private val codeLock = usageProperties.map {
        // Only a Nextbike state counts, and anything else yields null.
        (it as? NextbikeBookingStateProperties)?.lockTypes?.let { lockTypes ->
            lockTypes.contains("analog_code_lock") || lockTypes.contains("fork_lock")
        }
    }

    private val state = usageProperties.map { it as? NextbikeBookingStateProperties }

    val lockCode = state.map(StateFieldMapper()::apply)

    /**
     * Stays null while codeLock is null, so no text is shown until the lock types are known.
     */
    val lockDescription = codeLock.map {
        it?.let {
            appContext.context.getString(
                    if (it) R.string.haf_xbook_nextbike_enter_code
                    else R.string.haf_xbook_nextbike_open_lock_descr
            )
        }
    }

    val unlockButtonText = codeLock.map {
        it?.let {
            appContext.context.getString(
                    if (it) R.string.haf_xbook_nextbike_ok
                    else R.string.haf_xbook_nextbike_open_lock
            )
        }
    }

    val unlockEvents = MutableLiveData<Event<Boolean>>()
    val unlockEventsView: LiveData<Event<Boolean>> = unlockEvents

    val pendingRequest = state.map(pendingRequestMapper()::apply)

    val bookingCancelable = state.map(bookingCancelableMapper()::apply)

    val bookingLocked = state.map(bookingLockedMapper()::apply)

    val vehicleNumberText = state.map {
        appContext.context.getString(R.string.haf_xbook_nextbike_no, it?.bikeNumber)
    }

    /** The lock's code is shown where the lock takes one and the bike's state carries it. */
    val lockCodeVisible: LiveData<Boolean> = multiMapLiveData(codeLock, lockCode) { codeLock, code ->
        codeLock == true && code != null
    }

    /**
     * How to unlock the bike while the usage offers UNLOCK_VEHICLE (the lock's description), that
     * it is unlocked once it no longer does; null until the usage's operations are known.
     */
    val unlockHint: LiveData<String?> = multiMapLiveData(lockDescription, availableOperations) { description, operations ->
        when {
            operations == null -> null
            operations.contains("UNLOCK_VEHICLE") -> description
            else -> appContext.context.getString(R.string.haf_xbook_nextbike_unlocked)
        }
    }

    /** The message of a failed load or unlock, for the unlock screen's snackbar. */
    val errorEvent = MutableLiveData<Event<String>>()

    /**
     * Loads the booking (its order, usage and operations); once loaded, while the usage offers
     * UNLOCK_VEHICLE, unlocks the bike instead (the unlock screen's button and its retry).
     */
    fun load() {
        if (availableOperations.value?.contains("UNLOCK_VEHICLE") == true) {
            executeOperation(GenericOperationDto("UNLOCK_VEHICLE", null))
            return
        }
        orderData.value?.orderId?.let { orderId ->
            launchWithLoadingIndicator {
                getOrderDetails(orderId)
                if (error.value != null) {
                    errorEvent.postEvent(appContext.context.getString(R.string.haf_xbook_nextbike_load_error))
                } else {
                    updateUsage()
                }
            }
        }
    }

    override suspend fun getOrderDetails(orderId: String) {
        super.getOrderDetails(orderId)
        // Usage is refreshed only for code-based locks; false and null both skip it. It reads
        // codeLock right after the base load, so it depends on the usage having been loaded
        // before (the polling loads it after each order).
        if (codeLock.value == true) {
            updateUsage()
        }
    }

    override fun onOperationResult(event: BookingEvent) {
        // Only unlock results are forwarded, and every other event type is ignored here.
        when (event.type) {
            "UNLOCK_VEHICLE" -> {
                unlockEvents.postEvent(event.success)
                if (!event.success) errorEvent.postEvent(appContext.context.getString(R.string.haf_xbook_error_operation))
            }
        }
    }

    /**
     * Turns the booking state into the lock code, giving null when there is no state or no code.
     */
    private class StateFieldMapper : Function<NextbikeBookingStateProperties?, String?> {
        override fun apply(properties: NextbikeBookingStateProperties?): String? {
            return properties?.code
        }
    }

    companion object {
        /** The provider has not confirmed the rental yet: the state carries no rental id. */
        fun pendingRequestMapper() = Function<NextbikeBookingStateProperties?, Boolean?> { it?.let { it.rentalId == null } }

        /** A booking can be cancelled until its ride has started. */
        fun bookingCancelableMapper() = Function<NextbikeBookingStateProperties?, Boolean?> { it?.let { it.startTime == null } }

        /** The bike is locked again once its ride has ended. */
        fun bookingLockedMapper() = Function<NextbikeBookingStateProperties?, Boolean?> { it?.let { it.endTime != null } }
    }
}
