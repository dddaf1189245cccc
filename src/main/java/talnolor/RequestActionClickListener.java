package talnolor;

import android.view.View;

import de.talnolor.booking.viewmodel.OrderData;

public final class RequestActionClickListener implements View.OnClickListener {
    public final NextbikeBookingDetailsFragment fragment;
    public final OrderData booking;

    public RequestActionClickListener(NextbikeBookingDetailsFragment nextbikeBookingDetailsFragment, OrderData booking) {
        this.fragment = nextbikeBookingDetailsFragment;
        this.booking = booking;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Opens the booking map with new map params carrying only this booking's reference (its
        // order's number), passing 7 unchanged.
        ((ViewNavigationHost) this.fragment.requireActivity()).provideSource().showScreen(BookingMapScreen.Factory.INSTANCE.newInstance(false, new BookingMapParams(null, this.booking.getOrderId(), null, null, null, null, null, null)), 7);
    }
}
