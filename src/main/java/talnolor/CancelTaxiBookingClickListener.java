/*
 * Click handler that asks the user to confirm cancelling a taxi booking before anything is
 * cancelled.
 */
package talnolor;

import android.view.View;

import de.talnolor.android.R;

public final class CancelTaxiBookingClickListener implements View.OnClickListener {
    public final TaxiBookingFragment fragment;

    public CancelTaxiBookingClickListener(TaxiBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The builder is tied to the fragment's activity; requireActivity throws if the fragment
        // is not attached.
        androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(this.fragment.requireActivity());
        builder.c(R.string.haf_xbook_cancel_taxi_booking_confirmation_message);
        // The cancel label is paired with TaxiCancelConfirmListener, which receives the fragment,
        // so the cancel action only runs through that listener.
        builder.h(R.string.haf_xbook_booking_cancel, new TaxiCancelConfirmListener(this.fragment));
        builder.d(R.string.haf_back, new TaxiCancelBackListener());
        TaxiCancelDismissListener dismissListener = new TaxiCancelDismissListener();
        // The dismiss listener is stored straight into the builder's field o rather than through a
        // setter.
        builder.a.o = dismissListener;
        builder.m();
    }
}
