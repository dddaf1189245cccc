/*
 * Function object whose invoke does one of three jobs, chosen by kind, after casting receiver to
 * the type that job needs. Kind 0 gets a BookingViewModel scoped to the fragment's activity. Kind
 * 1 builds a connection request parameter map. Any other kind navigates up from a notification
 * settings screen and returns Unit. A receiver of the wrong type throws ClassCastException.
 */
package talnolor

import androidx.lifecycle.ViewModelProvider

class LazyViewModelSupplier(
    private val kind: Int,
    private val receiver: Any
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val fragment = receiver as BaseBookingFragment
                val activity = fragment.requireActivity()
                val store = activity.viewModelStore
                val defaultFactory = activity.defaultViewModelProviderFactory
                val defaultExtras = activity.defaultViewModelCreationExtras
                val provider = ViewModelProvider(store, defaultFactory, defaultExtras)
                val navigation = NavigationHelper.findViewNavigation(fragment)
                // Keying the view model by the current entry's tag gives each navigation entry its
                // own instance. Without an entry, every caller shares the key Booking.
                val tag = navigation?.currentEntry()?.tag ?: "Booking"
                return provider.get(tag, BookingViewModel::class)
            }
            1 -> return ConnectionRequestParams.buildParamMap(receiver as ConnectionRequestParams)
            else -> {
                val screen = receiver as MyTripsNotificationSettingsScreen
                NavigationHelper.findViewNavigation(screen).navigateUp()
                return Unit
            }
        }
    }
}
