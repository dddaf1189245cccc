package talnolor;

import android.view.View;

public final class RequestActionClickListener implements View.OnClickListener {
    public final NextbikeBookingDetailsFragment fragment;
    public final BookingData booking;

    public RequestActionClickListener(NextbikeBookingDetailsFragment nextbikeBookingDetailsFragment, BookingData booking) {
        this.fragment = nextbikeBookingDetailsFragment;
        this.booking = booking;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Opens the booking map with a new BookingData carrying only this booking's reference,
        // passing 253 and 7 unchanged.
        ScreenNavigation.of(this.fragment).show(BookingMapScreen.Companion.newInstance(false, new BookingData(253, null, this.booking.getReference(), null, null, null, null, null)), 7);
    }
}
