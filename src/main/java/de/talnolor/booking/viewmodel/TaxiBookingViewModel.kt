/*
 * Collects a taxi order's inputs (large-cab and eco flags, a message, a pickup time and a start
 * position) and turns them into a taxi offer request. Ordering first needs a booking context. That
 * context comes either from setBookingContext or from the service, which is asked using the start
 * position. So setStartPosition must run before orderFlow whenever no context has been set.
 */
package de.talnolor.booking.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import de.talnolor.booking.R
import de.talnolor.booking.service.BookeeContextParametersDto
import de.talnolor.booking.service.BookeeContextRequestDto
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.Feature
import de.talnolor.booking.service.GeoLocationDto
import de.talnolor.booking.service.OfferRequestDto
import de.talnolor.booking.service.TaxiOfferRequestDto
import de.talnolor.booking.service.TaxiOfferRequestParameters
import results.ServiceResult

open class TaxiBookingViewModel(application: Application, service: BookingService) :
        BookingViewModel(application, service) {

    val grossraumTaxi = MutableLiveData(false)

    val umweltTaxi = MutableLiveData(false)

    val message = MutableLiveData("")

    private var bookingContext: String? = null

    private var iso8601DateTime: String? = null

    private var startPosition: GeoLocationDto? = null

    /**
     * Each true flag adds its feature, LARGE before ECO, and both false gives an empty list. A
     * missing context or message is sent as an empty string.
     */
    override fun getOfferRequestDto(): OfferRequestDto = TaxiOfferRequestDto(
            bookingContext ?: "",
            TaxiOfferRequestParameters(
                    pickup = iso8601DateTime,
                    message = message.value ?: "",
                    features = listOfNotNull(
                            Feature.LARGE.takeIf { grossraumTaxi.value == true },
                            Feature.ECO.takeIf { umweltTaxi.value == true }
                    )
            )
    )

    /**
     * A context already held returns true with no service call, so the service is asked at most
     * until one call succeeds.
     */
    suspend fun provideBookingContext(): Boolean {
        if (bookingContext != null) {
            return true
        } else if (startPosition == null) {
            handleError(appContext.getString(R.string.haf_xbook_error_invalid_bookingcontext))
            // bookingContext is null on this branch, so this always returns false.
            return bookingContext != null
        }

        val bookeeRequest = BookeeContextRequestDto(
                BookeeContextParametersDto(
                        locationId = "taxi_deutschland",
                        position = startPosition!!
                )
        )

        val result = service.createBookeeContext(bookeeRequest)
        // A result that is neither Error nor Success leaves the context null, so the call returns
        // false.
        if (result is ServiceResult.Error) {
            handleError(result)
        } else if (result is ServiceResult.Success) {
            bookingContext = result.data.context
        }

        return bookingContext != null
    }

    override fun setBookingContext(bookingContext: String) {
        this.bookingContext = bookingContext
    }

    fun setIso8601DateTime(dateTime: String) {
        this.iso8601DateTime = dateTime
    }

    fun setStartPosition(lat: Double, lng: Double) {
        this.startPosition = GeoLocationDto(lat, lng)
    }

    /**
     * The base order flow runs only once a booking context is held.
     */
    override suspend fun orderFlow() {
        if (provideBookingContext()) {
            super.orderFlow()
        }
    }
}
