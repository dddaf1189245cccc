package de.talnolor.booking.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.booking.R
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.GenericOperationDto
import de.talnolor.booking.service.GeoLocation
import de.talnolor.booking.service.MSPOperationParameters
import de.talnolor.booking.service.TierBookingStateProperties
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import talnolor.AppContextBase

class TierBookingDetailsViewModel(application: Application, service: BookingService) :
    BookingDetailsViewModel(application, service) {

    var formatter: AppContextBase = AppContextBase(application)
    private val usage = MutableLiveData<Any?>()
    /**
     * Holds the booking state only while it is a TierBookingStateProperties; any other state maps
     * to null.
     */
    private val isActive = usageProperties.map { it as? TierBookingStateProperties }

    /**
     * Null while there is no subtitle; otherwise a booking counts as active only when its subtitle
     * is not blank.
     */
    val isBookingActive = orderSubtitle.map { it?.let { subtitle -> !subtitle.isBlank() } }

    val scooterName = isActive.map {
        // With no tier state the scooter code reads as the text "null" rather than leaving the
        // label empty.
        formatter.context.getString(R.string.haf_xbook_tier_scooter_no, it?.vehicleCode.toString())
    }
    /**
     * The battery value is truncated toward zero, so 87.9 shows as "87%"; with no battery value
     * the text is null.
     */
    val batteryPercent = isActive.map { it?.batteryLevel?.let { battery -> "${battery.toInt()}%" } }

    val isLoading = MutableLiveData(false)

    /** When the ride started, in the screen's formatter's words; "" while unknown. */
    val startTimeText = isActive.map { formatter.identity(it?.startTime) }

    val startTimeVisible = startTimeText.map { it.isNotEmpty() }

    /** The ride is paused: the vehicle stays locked until it is continued. */
    val isLockHintVisible = availableOperations.map { "RESUME_USAGE" in it }

    /** True from the request to end the ride until its result is in. */
    val isEndingRide = MutableLiveData(false)

    /** The ride has ended and its final price is known. */
    val hasPrice = multiMapLiveData(usageStateData, usageDescriptor) { state, descriptor ->
        state == UsageState.PAST && descriptor?.amount != null
    }

    /** The vehicle's rides end in the provider's area, shown on the map only while one runs. */
    val footerVisible = usageStateData.map { it != UsageState.PAST }

    /** Where the vehicle was taken, as a geo URI for the map; null while unknown. */
    val mapImageUrl = isActive.map { it?.startLocation?.let { location -> "geo:${location.lat},${location.lng}" } }

    /** The provider's image for the vehicle, once a usage is loaded. */
    val providerVehicleName: LiveData<Drawable?> = usageLabel.map {
        ContextCompat.getDrawable(application, R.drawable.haf_xbook_provider_tier)
    }

    /** True while the screen waits for the device's position to show the service area. */
    val awaitingLocation = MutableLiveData(false)

    override val usageFormatter: UsageFormatter
        get() = formatter

    override suspend fun getOrderDetails(orderId: String) {
        // Order details are fetched before the usage is refreshed, so the refresh runs against the
        // new details.
        super.getOrderDetails(orderId)
        updateUsage()
    }

    override fun onOperationResult(result: BookingEvent) {
        isEndingRide.value = false
        // Only failures are reported; a successful operation posts nothing here.
        if (!result.success) {
            errorState.postValue(Event(Unit))
        }
    }

    fun startOperation(type: String?, geoLocation: GeoLocation?) {
        isEndingRide.value = type == "END_USAGE"
        executeOperation(
            GenericOperationDto(
                type,
                geoLocation?.let { MSPOperationParameters(it.lat, it.lng) }
            )
        )
    }
}
