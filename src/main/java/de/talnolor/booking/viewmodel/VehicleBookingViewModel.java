/*
 * Base for vehicle booking screens: bindOffer publishes an offer's name and a price label that
 * each subclass computes. The helpers read string properties from the offer's key-value list,
 * optionally as integers.
 */
package de.talnolor.booking.viewmodel;

import android.app.Application;

import androidx.annotation.CallSuper;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.booking.service.BookingService;
import de.talnolor.booking.service.ServiceOfferDto;
import de.talnolor.booking.service.ServiceOfferPropertyDto;

import java.util.List;
import java.util.Objects;

public abstract class VehicleBookingViewModel extends BookingViewModel {

    public final MutableLiveData<String> priceLabel = new MutableLiveData<>();
    public final MutableLiveData<String> vehicleCode = new MutableLiveData<>();

    public VehicleBookingViewModel(Application app, BookingService service) {
        super(app, service);
    }

    @CallSuper
    public void bindOffer(final ServiceOfferDto serviceOffer) {
        vehicleCode.setValue(serviceOffer.name);
        // The price label is set last and comes from the subclass's getPriceLabel.
        priceLabel.setValue(getPriceLabel(serviceOffer));
    }

    public abstract String getPriceLabel(final ServiceOfferDto serviceOffer);

    /** Returns null if the property is missing or not a number. */
    public final Integer getIntProperty(final ServiceOfferDto serviceOffer, final String key) {
        try {
            final String o = getProperty(serviceOffer, key);
            // Integer.parseInt neither trims nor accepts decimals, so " 5", "1.5" and values past
            // the int range such as "3000000000" all end up null through the catch.
            return o != null ? Integer.parseInt(o) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public final String getProperty(final ServiceOfferDto serviceOffer, final String key) {
        final List<ServiceOfferPropertyDto> properties = serviceOffer.properties;

        // A null property list gives null, the same as a missing key.
        if (properties != null) {
            ServiceOfferPropertyDto propertyDto = null;
            // Linear search in list order: with duplicate keys the first match wins, and a null
            // key matches only a property whose key is null.
            for (final ServiceOfferPropertyDto prop : properties) {
                if (Objects.equals(prop.key, key)) {
                    propertyDto = prop;
                    break;
                }

            }

            return propertyDto != null ? propertyDto.value : null;
        }

        return null;
    }

}
