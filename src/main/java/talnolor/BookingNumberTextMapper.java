/*
 * Turns a DynamicUsage into the booking-number line of the taxi booking details, formatting the
 * number into a localized string resource read through the view model's context holder.
 */
package talnolor;

import de.talnolor.spf.R;
import de.talnolor.spf.viewmodel.TaxiBookingDetailsViewModel;

public final class BookingNumberTextMapper implements t36 {
    public final TaxiBookingDetailsViewModel viewModel;

    public BookingNumberTextMapper(TaxiBookingDetailsViewModel taxiBookingDetailsViewModel) {
        this.viewModel = taxiBookingDetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        DynamicUsage dynamicUsage = (DynamicUsage) obj;
        TaxiBookingDetailsViewModel taxiBookingDetailsViewModel = this.viewModel;
        String bookingNumber = dynamicUsage != null ? dynamicUsage.getBookingNumber() : null;
        ApplicationContextHolder applicationContextHolder = taxiBookingDetailsViewModel.contextHolder;
        // A null usage or null booking number skips the resource lookup, so the context is only
        // read when there is a number to insert.
        String string = bookingNumber != null ? applicationContextHolder.context.getString(R.string.haf_xbook_booking_number, bookingNumber) : null;
        // Never returns null: a missing usage or number ends as the empty string.
        return string != null ? string : "";
    }
}
