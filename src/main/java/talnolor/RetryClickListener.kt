package talnolor

import android.view.View

/** Loads the booking again after a failed load. */
class RetryClickListener(private val screen: BookingDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        screen.viewModel.startUpdates()
    }
}
