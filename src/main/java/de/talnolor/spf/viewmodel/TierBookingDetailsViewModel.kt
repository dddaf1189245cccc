/*
 * Derives tariff texts and unlock availability for a tier booking from the base class's order,
 * vehicle, orderStatus and operationRunning streams. Prices come from the offerProperties of the
 * order's single tier item. They are converted with toInt and formatted by
 * formatter.formatCurrency using the offer's currency. getOrderDetails loads through the base
 * class and then calls refreshOrder. Failed operation results raise operationFailedEvent, and
 * successful ones post nothing.
 */
package de.talnolor.spf.viewmodel

import android.app.Application
import de.talnolor.spf.R
import de.talnolor.utils.livedata.postEvent
import de.talnolor.utils.livedata.multiMapLiveData
import talnolor.AppContextBase
import talnolor.BookingDetailsViewModel
import talnolor.Cart
import talnolor.EntitlementRepository
import talnolor.MutableLiveValue
import talnolor.OperationResult
import talnolor.TierOrderItemResponse
import talnolor.mapLiveData

class TierBookingDetailsViewModel(application: Application, service: EntitlementRepository) : BookingDetailsViewModel(application, service) {

    override var formatter: AppContextBase = AppContextBase(application)

    init {
        MutableLiveValue<Boolean>()
    }

    // Offer of the single tier item of the loaded order
    private val bookingOrderLiveData = mapLiveData(order) {
        (it?.order?.items?.singleOrNull() as? TierOrderItemResponse)?.offer
    }

    val vehicleLiveData = mapLiveData(vehicle) {
        it
    }

    /**
     * Null when the offer or its start price is missing, so no text is shown.
     */
    val startPriceText = mapLiveData(bookingOrderLiveData) {
        it?.offerProperties?.rentalStartPrice?.let { price ->
            formatter.formatCurrency(price.toInt(), it.offerProperties?.currency)
        }
    }

    val runningPriceText = mapLiveData(bookingOrderLiveData) {
        it?.offerProperties?.rentalRunningPricePerMinute?.let { price ->
            formatter.formatCurrency(price.toInt(), it.offerProperties?.currency)
        }
    }

    private val isLoading = MutableLiveValue(false)

    /**
     * True when the free-floating vehicle list has at least one entry; an empty or missing list
     * gives false.
     */
    private val hasUnlockableVehicle = mapLiveData(bookingOrderLiveData) {
        it?.offerProperties?.freeFloating?.vehicles?.any() ?: false
    }

    /**
     * All three must hold: a vehicle is available, the order status is known, and no operation is
     * running. A null running value counts as idle.
     */
    val canBeUnlocked = multiMapLiveData(hasUnlockableVehicle, orderStatus, operationRunning) { hasVehicle, status, running ->
        hasVehicle == true && status != null && running != true
    }

    override suspend fun getOrderDetails(orderId: String) {
        super.getOrderDetails(orderId)
        refreshOrder()
    }

    override fun getOrderLabel(cart: Cart?): String? {
        val orderItem = (cart?.order?.items?.singleOrNull() as? TierOrderItemResponse)?.offer?.offerProperties
        var rentalStartPrice = orderItem?.rentalStartPrice
        var rentalRunningPricePerMinute = orderItem?.rentalRunningPricePerMinute
        val currency = orderItem?.currency
        // Both prices are required; if either is missing the result is null instead of a partial
        // text.
        if (rentalStartPrice == null || rentalRunningPricePerMinute == null) {
            return null
        } else {
            return formatter.context.getString(R.string.haf_xbook_tier_tariff_info,
                    formatter.formatCurrency(rentalStartPrice.toInt(), currency),
                    formatter.formatCurrency(rentalRunningPricePerMinute.toInt(), currency))
        }
    }

    override fun onOperationResult(operationResult: OperationResult) {
        // Only failures are signalled; the failure event carries no detail about the operation.
        if (!operationResult.success) {
            operationFailedEvent.postEvent()
        }
    }
}
