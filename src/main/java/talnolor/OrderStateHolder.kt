package talnolor

import androidx.lifecycle.MediatorLiveData
import android.content.Context
import android.text.format.DateFormat
import androidx.lifecycle.LiveData
import de.talnolor.booking.viewmodel.OrderData
import de.talnolor.utils.DateTimeUtils
import java.util.Date

class OrderStateHolder(val context: Context, orderLiveData: LiveData<OrderData>) {
    val bookingDateText: MediatorLiveData<String?>
    val hqAddress: MediatorLiveData<String?>
    val startStation: MediatorLiveData<String?>
    val endStation: MediatorLiveData<String?>
    val options: MediatorLiveData<String?>
    val message: MediatorLiveData<String?>

    val isMessageAvailable: MediatorLiveData<Boolean>

    init {
        // When the order was made, as date and time; null when the order doesn't say.
        bookingDateText = orderLiveData.mapLiveData { order ->
            order?.order?.created?.let {
                val date = Date(DateTimeUtils.parseInstant(it).toEpochMilliseconds())
                context.getString(
                    de.talnolor.android.R.string.haf_xbook_booking_datetime,
                    DateFormat.getDateFormat(context).format(date),
                    DateFormat.getTimeFormat(context).format(date)
                )
            }
        }
        hqAddress = orderLiveData.mapLiveData { order ->
            // Empty text when there is no order, no selected stop or no center name.
            order?.let { findSelectedStop(it) }?.get("centerName")
                ?.let { centerName -> context.getString(de.talnolor.spf.R.string.haf_xbook_booking_hq_address, centerName) } ?: ""
        }
        startStation = orderLiveData.mapLiveData { order -> order?.let { findSelectedStop(it) }?.get("start") }
        endStation = orderLiveData.mapLiveData { order -> order?.let { findSelectedStop(it) }?.get("target") }
        // A null order, no selected stop and no features all give the empty string, never null.
        options = orderLiveData.mapLiveData { order -> order?.let { findSelectedStop(it) }?.get("features").orEmpty() }
        // A null order, no selected stop, or a null message all yield an empty string, never null.
        message = orderLiveData.mapLiveData { order -> order?.let { findSelectedStop(it) }?.get("message").orEmpty() }
        // Derived from message rather than from the order itself, so it follows every message
        // change.
        isMessageAvailable = message.mapLiveData { it.orEmpty().length > 0 }
    }

    companion object {
        /**
         * The ride's request as the taxi order carries it (its centre, start, target, features and
         * message); null when the order carries none.
         */
        fun findSelectedStop(item: OrderData): Map<String, String>? {
            return item.order.properties
        }
    }
}
