package de.talnolor.booking.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import de.talnolor.booking.R;
import de.talnolor.booking.service.BookingService;
import de.talnolor.booking.service.UsageDto;

import de.talnolor.utils.livedata.Event;

import kotlin.jvm.functions.Function1;

import talnolor.ApplicationContextHolder;

/**
 * View model for the details of a taxi booking.
 */
public final class TaxiBookingDetailsViewModel extends BookingDetailsViewModel {

    public final LiveData<String> bookingNumber;
    public final MutableLiveData<Event<Boolean>> cancelEvent = new MutableLiveData();

    /** The message of an operation that failed, shown once. */
    public final MutableLiveData<Event<String>> errorDialog = new MutableLiveData();

    /** The state of the ride as its usage's status says it; null while no usage is known. */
    public final LiveData<String> statusLiveData;

    /** True while the ride is ahead (its usage runs), so the order is pending and may still be withdrawn. */
    public final LiveData<Boolean> isPendingOrderDeletable;

    /** True when the order names the ride's target, which the map shows. */
    public final LiveData<Boolean> isMapAvailable;

    public final ApplicationContextHolder stringProvider;

    public TaxiBookingDetailsViewModel(Application application, BookingService service) {
        super(application, service);
        stringProvider = new ApplicationContextHolder(application);
        // A null usage or a missing booking number gives "" rather than null.
        bookingNumber = Transformations.map(getUsageData(), (Function1<UsageDto, String>) dto -> {
            String number = dto != null ? dto.getBookingNumber() : null;
            String label = null;
            if (number != null) {
                label = stringProvider.getApplicationContext().getString(R.string.haf_xbook_booking_number, number);
            }
            return label == null ? "" : label;
        });
        statusLiveData = Transformations.map(getUsageData(), (Function1<UsageDto, String>) dto -> {
            String status = dto != null ? dto.getStatus() : null;
            if ("IN_USE".equals(status)) {
                return stringProvider.getApplicationContext().getString(R.string.haf_booking_state_taxi_in_use);
            }
            if ("CANCELED".equals(status)) {
                return stringProvider.getApplicationContext().getString(R.string.haf_booking_state_taxi_canceled);
            }
            return status;
        });
        isPendingOrderDeletable = Transformations.map(getUsageStateData(), (Function1<UsageState, Boolean>) state -> state == UsageState.ACTIVE);
        isMapAvailable = Transformations.map(getOrderData(), (Function1<OrderData, Boolean>) order ->
                order.getOrder().getProperties() != null && order.getOrder().getProperties().get("target") != null);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    protected void onOperationResult(BookingEvent event) {
        // Only CANCEL events are forwarded; the event value is wrapped so it is consumed once.
        if ("CANCEL".equals(event.getType())) {
            cancelEvent.setValue(new Event<>(event.getSuccess()));
        }
        if (!event.getSuccess() && event.getError() != null) {
            errorDialog.setValue(new Event<>(String.valueOf(event.getError().getMessage())));
        }
    }

}
