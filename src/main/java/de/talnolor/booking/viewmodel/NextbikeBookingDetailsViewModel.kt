package de.talnolor.booking.viewmodel

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import bookingcommon.BookingEvent
import bookingcommon.OrderData
import bookingcommon.PriceFormatter
import bookingcommon.UsageFormatter
import de.talnolor.booking.R
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.NextBikeOrderItemResponseDto
import de.talnolor.booking.service.NextbikeBookingStateProperties
import de.talnolor.booking.service.NextbikeOfferProperties
import events.Event
import events.EventUtils

class NextbikeBookingDetailsViewModel(application: Application, service: BookingService) :
        BookingDetailsViewModel(application, service) {

    /**
     * This one formatter serves both for order titles and as the usage formatter, and it supplies
     * the context used for string lookups.
     */
    private val appContext = PriceFormatter(application)

    override fun getUsageFormatter(): UsageFormatter = appContext

    // null when the offer carries no lock types, else whether the lock is one of the code-based types
    private val canUnlock = Transformations.map(orderData) {
        // The first order item counts only when it is a Nextbike item with Nextbike offer
        // properties, and anything else yields null.
        val offer = (it?.response?.items?.firstOrNull() as? NextBikeOrderItemResponseDto)
                ?.offer?.properties as NextbikeOfferProperties?
        offer?.lockTypes?.let { lockTypes ->
            lockTypes.contains("analog_code_lock") || lockTypes.contains("fork_lock")
        }
    }

    private val state = Transformations.map(usage, usageMapper())

    val lockCode = Transformations.map(state, StateFieldMapper())

    /**
     * Stays null while canUnlock is null, so no text is shown until the lock types are known.
     */
    val lockDescription = Transformations.map(canUnlock) {
        it?.let {
            appContext.context.getString(
                    if (it) R.string.haf_xbook_nextbike_enter_code
                    else R.string.haf_xbook_nextbike_open_lock_descr
            )
        }
    }

    val unlockButtonText = Transformations.map(canUnlock) {
        it?.let {
            appContext.context.getString(
                    if (it) R.string.haf_xbook_nextbike_ok
                    else R.string.haf_xbook_nextbike_open_lock
            )
        }
    }

    val unlockEvents = MutableLiveData<Event<Boolean>>()
    val unlockEventsView: LiveData<Event<Boolean>> = unlockEvents

    val pendingRequest = Transformations.map(state, pendingRequestMapper())

    val bookingCancelable = Transformations.map(state, bookingCancelableMapper())

    val bookingLocked = Transformations.map(state, bookingLockedMapper())

    val vehicleNumberText = Transformations.map(state) {
        appContext.context.getString(R.string.haf_xbook_nextbike_no, it?.vehicleCode)
    }

    override suspend fun getOrderDetails(orderId: String) {
        super.getOrderDetails(orderId)
        // Usage is refreshed only for code-based locks; false and null both skip it. It reads
        // canUnlock right after the base load, so it depends on that load having already updated
        // orderData.
        if (canUnlock.value == true) {
            updateUsage()
        }
    }

    override fun formatOrderTitle(data: OrderData?): String? {
        return data?.let {
            ((it.response?.items?.firstOrNull() as? NextBikeOrderItemResponseDto)
                    ?.offer?.properties as NextbikeOfferProperties?)?.let {
                // Missing offer components are passed as 0 rather than leaving the title empty.
                appContext.format(
                        it.first ?: 0,
                        it.second ?: 0,
                        it.third ?: 0
                )
            }
        }
    }

    override fun onOperationResult(event: BookingEvent) {
        // Only unlock results are forwarded, and every other event type is ignored here.
        when (event.type) {
            "UNLOCK_VEHICLE" -> EventUtils.postEvent(unlockEvents, event.payload)
        }
    }

    /**
     * Turns the booking state into the lock code, giving null when there is no state or no code.
     */
    private class StateFieldMapper : Function<NextbikeBookingStateProperties?, String?> {
        override fun apply(properties: NextbikeBookingStateProperties?): String? {
            return properties?.lockCode
        }
    }

    companion object
}
