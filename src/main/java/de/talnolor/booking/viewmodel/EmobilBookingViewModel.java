/*
 * Holds the booking state for an e-mobility offer. bindOffer turns the offer's bookeeType property
 * into the vehicle type, and the price label is then picked from that type, not from the offer's
 * prices. The PIN the user types lives in pin, and pinValid is recomputed from it.
 * getOfferRequestDto copies the PIN into the single shared request only when it passes the
 * four-digit check. bindOffer must run before a price label is read, or the type is still unknown
 * and the label is empty.
 */
package de.talnolor.booking.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import de.talnolor.booking.R;
import de.talnolor.booking.service.BookingService;
import de.talnolor.booking.service.EmobilOfferRequestDto;
import de.talnolor.booking.service.EmobilRequestParameters;
import de.talnolor.booking.service.OfferRequestDto;
import de.talnolor.booking.service.ServiceOfferDto;

public final class EmobilBookingViewModel extends VehicleBookingViewModel {

    public static final int DEFAULT_SELECTION = 0;

    public final LiveData<Boolean> pinValid;
    public final LiveData<Integer> typeIconRes;
    /**
     * Starts as TYPE_UNKNOWN; type exposes this same object read-only, so every write here is seen
     * through type, typeIconRes and getPriceLabel.
     */
    public final MutableLiveData<VehicleType> mutableType = new MutableLiveData<>(VehicleType.TYPE_UNKNOWN);
    public final LiveData<VehicleType> type = mutableType;
    public final MutableLiveData<String> pin;

    public final EmobilOfferRequestDto request;

    public EmobilBookingViewModel(Application app, BookingService service) {
        super(app, service);
        typeIconRes = Transformations.map(type, new EmobilTypeIconMapper<>());
        pin = new MutableLiveData<>("");
        // Starts from an empty string, so pinValid is false until four digits are entered.
        pinValid = Transformations.map(pin, EmobilBookingViewModel.this::isPinValid);

        request = new EmobilOfferRequestDto("", new EmobilRequestParameters(null, 1));
    }

    @Override
    public boolean getAllowServiceOfferCaching() {
        return true;
    }

    @Override
    public void bindOffer(ServiceOfferDto serviceOffer) {
        String bookeeType = getProperty(serviceOffer, "bookeeType");
        if (bookeeType == null) {
            mutableType.setValue(VehicleType.TYPE_UNKNOWN);
        } else {
            // Matching is exact and case-sensitive: "car" or any other value falls to
            // TYPE_UNKNOWN, just like a missing property.
            switch (bookeeType) {
                case "CAR":
                    mutableType.setValue(VehicleType.TYPE_ECAR);
                    break;
                case "BIKE":
                    mutableType.setValue(VehicleType.TYPE_PEDELEC);
                    break;
                default:
                    mutableType.setValue(VehicleType.TYPE_UNKNOWN);
                    break;
            }

        }

        vehicleCode.setValue(serviceOffer.name);
        // Must follow the type update above, because getPriceLabel reads type rather than the
        // offer.
        priceLabel.setValue(getPriceLabel(serviceOffer));
    }

    @Override
    public String getPriceLabel(ServiceOfferDto serviceOffer) {
        VehicleType vehicleType = type.getValue();
        if (vehicleType != null) {
            switch (vehicleType) {
                case TYPE_PEDELEC:
                    return getApplication().getResources().getString(R.string.haf_xbook_emobil_price_pedelec);
                case TYPE_ECAR:
                    return getApplication().getResources().getString(R.string.haf_xbook_emobil_price_car);
            }
        }
        return "";
    }

    /** A valid pin consists of exactly four digits. */
    public final boolean isPinValid(String pin) {
        // Example: "0123" passes, while "123", "12345", "12a4" and "" fail.
        return pin != null && pin.length() != 0 && TextUtils.isDigitsOnly(pin) && pin.length() == 4;
    }

    @Override
    public OfferRequestDto getOfferRequestDto$booking_release() {
        String currentPin = pin.getValue();
        if (isPinValid(currentPin)) {
            // The shared request is changed in place; with an invalid pin, whatever pin it already
            // held is sent again.
            request.parameters.pin = currentPin;
        }
        return request;
    }


}
