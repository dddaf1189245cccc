package de.talnolor.booking.viewmodel;

import androidx.lifecycle.ViewModel;

import de.talnolor.booking.service.BookingService;

/**
 * View model for the mobility overview. It keeps no data of its own.
 */
public final class MobilityOverviewViewModel extends ViewModel {

    /**
     * The service argument is accepted but not stored.
     */
    public MobilityOverviewViewModel(BookingService service) {
        super();
    }
}
