/*
 * Supplies a taxi booking's number for display and reports cancel results. bookingNumber wraps the
 * order's booking number in a BookingNumberViewModel, and adds a notice text only when a number
 * exists. CANCEL outcomes reach observers through cancelEvent as one-shot events.
 */
package de.talnolor.spf.viewmodel

import android.app.Application
import de.talnolor.spf.R
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent
import talnolor.ApplicationContextHolder
import talnolor.BookingDetailsViewModel
import talnolor.BookingNumberViewModel
import talnolor.EntitlementRepository
import talnolor.MutableLiveValue
import talnolor.OperationResult
import talnolor.mapLiveData

class TaxiBookingDetailsViewModel(application: Application, service: EntitlementRepository) : BookingDetailsViewModel(application, service) {

    val contextHolder = ApplicationContextHolder(application)

    private val cancelEventLiveData = MutableLiveValue<Event<Boolean>>()

    val cancelEvent = cancelEventLiveData

    val bookingNumber = mapLiveData(order) { cart ->
        val formattedBookingNumber = cart?.order?.bookingNumber

        object : BookingNumberViewModel {
            override val bookingNumber: String? = formattedBookingNumber
            /**
             * A null booking number gives a null notice, so the notice never appears without a
             * number.
             */
            override val bookingNumberNoticeText: String? = formattedBookingNumber?.let { contextHolder.context.getString(R.string.haf_xbook_nextbike_booking_number_notice) }
        }
    }

    init {
        // The mapped result is not kept
        mapLiveData(pollState) {
            if (it == null) null else bookingState
        }
    }

    override fun onOperationResult(operationResult: OperationResult) {
        // Results of other operations are dropped.
        when (operationResult.operation) {
            "CANCEL" -> cancelEventLiveData.postEvent(operationResult.success)
        }
    }
}
