/*
 * Backs the Tier booking view, returning one fixed, reusable offer request and building a tariff
 * line from an offer's currency, start price and per-minute price.
 */
package de.talnolor.booking.viewmodel;

import android.app.Application;

import de.talnolor.booking.R;
import de.talnolor.booking.service.BookingService;
import de.talnolor.booking.service.OfferRequestDto;
import de.talnolor.booking.service.OfferRequestParameters;
import de.talnolor.booking.service.ServiceOfferDto;
import de.talnolor.booking.service.TierOfferRequestDto;

import formatting.FormattingKt;

public final class TierBookingViewModel extends VehicleBookingViewModel {

    public final TierOfferRequestDto request;

    public TierBookingViewModel(Application app, BookingService service) {
        super(app, service);
        request = new TierOfferRequestDto("", new OfferRequestParameters());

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
    public String getPriceLabel(ServiceOfferDto serviceOffer) {
        // All three properties are read before formatting; a price that is not a plain integer,
        // such as "1.50", reads as null through getIntProperty.
        return FormattingKt.letIfAllNotNull(
            getProperty(serviceOffer, "currency"),
            getIntProperty(serviceOffer, "rentalStartPrice"),
            getIntProperty(serviceOffer, "rentalRunningPricePerMinute"),
            (currency, startPrice, perMinuteCents) -> getAppContext().getString(R.string.haf_xbook_tier_tariff_info,
                FormattingKt.formatPrice(getAppContext(), ((Number) startPrice).intValue(), (String) currency, null, 4),
                FormattingKt.formatPrice(getAppContext(), ((Number) perMinuteCents).intValue(), (String) currency, null, 4)));
    }
}
