package talnolor

import androidx.lifecycle.MediatorLiveData
import android.content.Context
import androidx.lifecycle.MutableLiveData

class OrderStateHolder(val context: Context, orderLiveData: MutableLiveData<Any>) {
    val deliveryText: MediatorLiveData<Any?>
    val paymentText: MediatorLiveData<Any?>
    val totalText: MediatorLiveData<Any?>
    val itemsText: MediatorLiveData<Any?>
    val statusText: MediatorLiveData<Any?>
    val discountState: MediatorLiveData<Any?>

    val summaryState: MediatorLiveData<Any?>

    init {
        // The result of this mapping is used only as the source for a further mapping below, so it
        // is not kept as a property.
        val taxiOrderItemData: MediatorLiveData<Any?> =
            orderLiveData.mapLiveData(ViewTextBinder(1, this))
        deliveryText = orderLiveData.mapLiveData(SwitchLambda2(3, this))
        paymentText = orderLiveData.mapLiveData(PaymentTextMapper(1, this))
        totalText = orderLiveData.mapLiveData(TotalTextMapper(2, this))
        itemsText = orderLiveData.mapLiveData(ItemsTextMapper(2, this))
        statusText = orderLiveData.mapLiveData(StatusTextMapper(this))
        discountState = orderLiveData.mapLiveData(UserAgentConfigurator(2, this))
        // The derived value is not stored, so only its side effect of creating the mapping
        // remains.
        taxiOrderItemData.mapLiveData(FunctionAdapter3(1))
        // Derived from discountState rather than from the order itself, so it follows every
        // discountState change.
        summaryState = discountState.mapLiveData(BasicAuthPlugin(1))
        orderLiveData.mapLiveData(OrderChangeMapper(1, this))
    }

    companion object {
        /**
         * Only the first order item is checked; null when the list is empty or that item is not a
         * taxi order item.
         */
        fun findSelectedStop(item: OrderResult): GefosOfferRequestProperties? {
            return (item.order.items.firstOrNull() as? TaxiOrderItemResponseDto)?.offer?.requestProperties
        }
    }
}
