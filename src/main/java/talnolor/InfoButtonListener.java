/*
 * Forwards a click to onInfoClicked on the owning BookingDetailsFragment's view model, and ignores
 * the clicked view.
 */
package talnolor;

import android.view.View;

public final class InfoButtonListener implements View.OnClickListener {
    public final BookingDetailsFragment owner;

    public InfoButtonListener(BookingDetailsFragment bookingDetailsFragment) {
        this.owner = bookingDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        StateHolder stateHolder = BookingDetailsFragment.endUsageState;
        this.owner.getViewModel().onInfoClicked();
    }
}
