package talnolor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Kept per screen for the booking screens that NativeTicketFetcher opens: the id of the
 * entitlement last opened (in the saved state) and the price held for it.
 */
class BookingNavigationViewModel(val savedState: SavedStateHandle) : ViewModel() {
    var price: Long? = null
}
