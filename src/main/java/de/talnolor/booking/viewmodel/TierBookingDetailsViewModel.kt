package de.talnolor.booking.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import bookingsupport.BookingEvent
import bookingsupport.OrderFormatter
import bookingsupport.OrderResult
import bookingsupport.TierResources
import bookingsupport.UsageFormatter
import de.talnolor.booking.R
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.GeoLocation
import de.talnolor.booking.service.MSPOperationParameters
import de.talnolor.booking.service.TierBookingStateProperties
import de.talnolor.booking.service.TierOfferProperties
import de.talnolor.booking.service.TierOperationDto
import de.talnolor.booking.service.TierOrderItemResponseDto
import extensions.formatOffer
import livedata.Event

class TierBookingDetailsViewModel(application: Application, service: BookingService) :
    BookingDetailsViewModel(application, service) {

    var resources: TierResources = TierResources(application)
    private val usage = MutableLiveData<Any?>()
    /**
     * Holds the booking state only while it is a TierBookingStateProperties; any other state maps
     * to null.
     */
    private val isActive = bookingState.map { it as? TierBookingStateProperties }

    /**
     * Null while there is no subtitle; otherwise a booking counts as active only when its subtitle
     * is not blank.
     */
    val isBookingActive = orderSubtitle.map { it?.let { subtitle -> !subtitle.isBlank() } }

    val scooterName = isActive.map {
        // With no tier state the scooter code reads as the text "null" rather than leaving the
        // label empty.
        resources.context.getString(R.string.haf_xbook_tier_scooter_no, it?.scooterCode.toString())
    }
    /**
     * The battery value is truncated toward zero, so 87.9 shows as "87%"; with no battery value
     * the text is null.
     */
    val batteryPercent = isActive.map { it?.battery?.let { battery -> "${battery.toInt()}%" } }

    val isLoading = MutableLiveData(false)

    override val usageFormatter: UsageFormatter
        get() = resources

    override suspend fun getOrderDetails(orderId: String) {
        // Order details are fetched before the usage is refreshed, so the refresh runs against the
        // new details.
        fetchOrderDetails(orderId)
        updateUsage()
    }

    override fun formatOrderTitle(orderDetailsData: OrderResult?): String? {
        val orderItem = orderDetailsData?.orderDetails?.items?.firstOrNull() as? TierOrderItemResponseDto
        // Only the first order item is read; the cast fails at runtime if its properties are not
        // TierOfferProperties.
        val prop = orderItem?.orderItem?.properties as TierOfferProperties?
        val offer = formatOffer(prop?.unlockFee, prop?.pricePerMinute, OrderFormatter(resources, prop?.currency))
        return offer
    }

    override fun onOperationResult(result: BookingEvent) {
        // Only failures are reported; a successful operation posts nothing here.
        if (!result.success) {
            errorState.postValue(Event(Unit))
        }
    }

    fun startOperation(type: String?, geoLocation: GeoLocation?) {
        executeOperation(
            TierOperationDto(
                type,
                geoLocation?.let { MSPOperationParameters(it.latitude, it.longitude) }
            )
        )
    }
}
