/*
 * Backs the Nextbike booking view: it hands back one fixed, reusable offer request and turns an
 * offer's rental properties into a running-price label through PriceFormatter.
 */
package de.talnolor.booking.viewmodel;

import android.app.Application;

import bookingbase.PriceFormatter;

import de.talnolor.booking.service.BookingService;
import de.talnolor.booking.service.NextbikeOfferRequestDto;
import de.talnolor.booking.service.OfferRequestDto;
import de.talnolor.booking.service.OfferRequestParameters;
import de.talnolor.booking.service.ServiceOfferDto;

import formatting.FormattingKt;

public final class NextbikeBookingViewModel extends VehicleBookingViewModel {

    public final NextbikeOfferRequestDto request;
    public final PriceFormatter priceFormatter;

    public NextbikeBookingViewModel(Application app, BookingService service) {
        super(app, service);
        priceFormatter = new PriceFormatter(app);
        request = new NextbikeOfferRequestDto("", new OfferRequestParameters());
    }

    @Override
    public boolean getAllowServiceOfferCaching() {
        return true;
    }

    @Override
    public OfferRequestDto getOfferRequestDto$booking_release() {
        return request;
    }

    @Override
    public String getPriceLabel(final ServiceOfferDto serviceOffer) {

        // Interval and price are read first and handed to the lambda; the free time is optional
        // and counts as 0 when it is missing or not a number.
        return FormattingKt.letIfNotNull(
                getIntProperty(serviceOffer, "rentalRunningIntervalInSec"),
                getIntProperty(serviceOffer, "rentalRunningPrice"),
                (interval, price) -> {
                    final Integer rentalFreeTimeInSec = getIntProperty(serviceOffer, "rentalFreeTimeInSec");
                    final int rentalFreeTime = rentalFreeTimeInSec != null ? rentalFreeTimeInSec : 0;

                    // The argument order differs from the read order: free time, then price, then
                    // interval. For example, values 1800 and 100 with no free time give
                    // formatRunningPrice(0, 100, 1800).
                    return priceFormatter.formatRunningPrice(rentalFreeTime, ((Number) price).intValue(), ((Number) interval).intValue());
                });
    }
}
