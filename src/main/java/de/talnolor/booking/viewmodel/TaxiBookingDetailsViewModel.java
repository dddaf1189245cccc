package de.talnolor.booking.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import bookingbase.BookingEvent;

import de.talnolor.booking.R;
import de.talnolor.booking.service.BookingService;
import de.talnolor.booking.service.UsageDto;

import events.Event;
import events.EventUtils;

import strings.StringProvider;

/**
 * View model for the details of a taxi booking.
 */
public final class TaxiBookingDetailsViewModel extends BookingDetailsViewModel {

    public final LiveData<String> bookingNumber;
    public final MutableLiveData<Event<Boolean>> cancelEvent = new MutableLiveData();

    public final StringProvider stringProvider;

    public TaxiBookingDetailsViewModel(Application application, BookingService service) {
        super(application, service);
        stringProvider = new StringProvider(application, 1);
        // A null usage or a missing booking number gives "" rather than null.
        bookingNumber = Transformations.map(this.usage, (UsageDto dto) -> {
            String number = dto != null ? dto.getBookingNumber() : null;
            String label = null;
            if (number != null) {
                label = stringProvider.context.getString(R.string.haf_xbook_booking_number, number);
            }
            return label == null ? "" : label;
        });
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onEvent(BookingEvent event) {
        // Only CANCEL events are forwarded; the event value is wrapped so it is consumed once.
        if ("CANCEL".equals(event.type)) {
            EventUtils.sendEvent(cancelEvent, event.value);
        }
    }

}
