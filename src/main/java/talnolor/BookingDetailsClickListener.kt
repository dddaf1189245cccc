/*
 * Starts a booking only when matchedTipLiveData holds exactly false; true or null navigates back
 * instead.
 */
package talnolor

import android.view.View

class BookingDetailsClickListener(
    val fragment: NextbikeUnlockFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.viewModel.matchedTipLiveData.value == false) {
            fragment.viewModel.startBooking()
            return
        }
        ViaRequestNavigator.of(fragment)
            .navigateBack()
    }
}
