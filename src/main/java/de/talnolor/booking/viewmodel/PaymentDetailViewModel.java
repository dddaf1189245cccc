/*
 * View model for payment details that passes its application and booking service to the base class
 * and keeps no state of its own.
 */
package de.talnolor.booking.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import bookingbase.BookingBaseViewModel;

import de.talnolor.booking.service.BookingService;

/**
 * View model for the payment details.
 */
public final class PaymentDetailViewModel extends BookingBaseViewModel {

    public PaymentDetailViewModel(Application application, BookingService bookingService) {
        super(application, bookingService);
        new MutableLiveData<>();
    }


}
