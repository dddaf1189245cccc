/*
 * On click, asks the hosting activity's navigation source to show a new unlock fragment.
 */
package talnolor;

import android.view.View;

public final class NextbikeUnlockClickListener implements View.OnClickListener {
    public final NextbikeBookingDetailsFragment fragment;

    public NextbikeUnlockClickListener(NextbikeBookingDetailsFragment nextbikeBookingDetailsFragment) {
        this.fragment = nextbikeBookingDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is not attached, and the
        // activity must implement ViewNavigationHost or the cast fails.
        NextbikeBookingDetailsFragment nextbikeBookingDetailsFragment = this.fragment;
        // The 7 is handed to showScreen() as it is.
        ((ViewNavigationHost) nextbikeBookingDetailsFragment.requireActivity()).provideSource().showScreen(new NextbikeUnlockFragment(), 7);
    }
}
