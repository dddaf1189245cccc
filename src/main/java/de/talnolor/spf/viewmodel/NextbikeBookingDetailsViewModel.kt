/*
 * Turns the base class's order and booking state into display values for a nextbike booking. The
 * order's single item offer feeds the price, currency, label and tariff text. The booking state,
 * narrowed to the nextbike response type, feeds the unlock flag, the deposit notice and the icon.
 * getOrderDetails loads through the base class and then calls refreshOrder. Results of the unlock
 * operation are passed on as one-shot events through unlockResultEvent.
 */
package de.talnolor.spf.viewmodel

import android.app.Application
import de.talnolor.spf.R
import de.talnolor.utils.getCurrencyString
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent
import de.talnolor.utils.livedata.multiMapLiveData
import talnolor.BookingDetailsViewModel
import talnolor.Cart
import talnolor.CurrencyFormatterContextWrapper
import talnolor.EntitlementRepository
import talnolor.MutableLiveValue
import talnolor.NbBookingStateResponse
import talnolor.NbUnlockingResponse
import talnolor.NbWaitingToBeUnlockedResponse
import talnolor.NextBikeOrderItemResponse
import talnolor.OperationResult
import talnolor.mapLiveData

class NextbikeBookingDetailsViewModel(application: Application, service: EntitlementRepository) : BookingDetailsViewModel(application, service) {

    override var formatter: CurrencyFormatterContextWrapper = CurrencyFormatterContextWrapper(application)

    // Offer of the single nextbike item of the loaded order
    private val bookingOrderLiveData = mapLiveData(order) {
        (it?.order?.items?.singleOrNull() as? NextBikeOrderItemResponse)?.offer
    }

    /**
     * Any state that is not an NbBookingStateResponse becomes null, so the values derived from it
     * fall back to their defaults.
     */
    val bookingStateLiveData = mapLiveData(bookingState) {
        it as? NbBookingStateResponse
    }

    /**
     * A missing offer or price counts as 0, so this is true only for a strictly positive price.
     */
    val hasPrice = mapLiveData(bookingOrderLiveData) {
        val priceInCents = it?.priceInCents ?: 0
        priceInCents > 0
    }

    /**
     * A null loading value counts as not loading; unlocking is offered only while the state is the
     * waiting-to-be-unlocked variant.
     */
    val canBeUnlocked = multiMapLiveData(loading, bookingStateLiveData) { loading, bookingState ->
        loading != true && bookingState is NbWaitingToBeUnlockedResponse
    }

    /**
     * A null state or zero deposit gives the no-deposit notice; a positive deposit such as 150 is
     * formatted as EUR, whatever the offer's own currency is.
     */
    val tariffDescription = mapLiveData(bookingStateLiveData) {
        val orderDeposit = it?.orderDepositByVehicle ?: 0
        if (orderDeposit > 0) {
            formatter.context.getString(R.string.haf_xbook_nextbike_order_deposit_notice, getCurrencyString(formatter.context, orderDeposit, "EUR"))
        } else {
            formatter.context.getString(R.string.haf_xbook_nextbike_no_order_deposit_notice)
        }
    }

    /**
     * The QR code icon shows only while the state is an unlocking response; every other state
     * gives null.
     */
    val icon = mapLiveData(bookingStateLiveData) {
        if (it is NbUnlockingResponse) formatter.context.getDrawable(R.drawable.haf_ic_qrcode) else null
    }

    private val unlockEventLiveData = MutableLiveValue<Event<Boolean>>()

    val unlockResultEvent = unlockEventLiveData

    val currencyCode = mapLiveData(bookingOrderLiveData) {
        it?.priceCurrencyCode
    }

    val priceInCents = mapLiveData(bookingOrderLiveData) {
        it?.priceInCents
    }

    /**
     * With no offer the label still renders, using price 0 and EUR.
     */
    val label = mapLiveData(bookingOrderLiveData) {
        val priceInCents = it?.priceInCents ?: 0
        val currencyCode = it?.priceCurrencyCode ?: "EUR"
        formatter.context.getString(R.string.haf_xbook_nextbike_label, getCurrencyString(formatter.context, priceInCents, currencyCode))
    }

    val hasOrderStatus = mapLiveData(orderStatus) {
        it != null
    }

    /**
     * refreshOrder runs only after the base loading has returned.
     */
    override suspend fun getOrderDetails(orderId: String) {
        super.getOrderDetails(orderId)
        refreshOrder()
    }

    /**
     * Returns null unless the cart holds exactly one NextBikeOrderItemResponse whose offer has
     * offerProperties.
     */
    override fun getOrderLabel(cart: Cart?): String? {
        (cart?.order?.items?.singleOrNull() as? NextBikeOrderItemResponse)?.offer?.offerProperties?.let {
            val freeTime = it.freeTime ?: 0
            val price = it.price ?: 0
            val maxTime = it.maxTime ?: 0

            // Both texts take the same arguments; times are converted to minutes
            val textRes = if (freeTime > 0) {
                R.string.haf_xbook_nextbike_tariff_info_with_free_time
            } else {
                R.string.haf_xbook_nextbike_tariff_info
            }
            // Integer division truncates, e.g. freeTime 1800 gives 30 and maxTime 90 gives 1; the
            // price is always formatted as EUR.
            val infoString = formatter.context.getString(textRes, freeTime / 60, getCurrencyString(formatter.context, price, "EUR"), maxTime / 60)

            return infoString
        }

        return null
    }

    /**
     * Only UNLOCK_VEHICLE results are posted, carrying their success flag; all other operations
     * are ignored.
     */
    override fun onOperationResult(operationResult: OperationResult) {
        when (operationResult.operation) {
            "UNLOCK_VEHICLE" -> {
                unlockEventLiveData.postEvent(operationResult.success)
            }

            else -> {}
        }
    }

}
