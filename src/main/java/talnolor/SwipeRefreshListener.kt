package talnolor

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Loads the booking again when the screen is pulled down. */
class SwipeRefreshListener(private val screen: BookingDetailsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        screen.viewModel.startUpdates()
    }
}
