/*
 * Runs one of four actions chosen by kind, casting target to the type that action needs: 0 sets a
 * boolean UI state to true and tracks that the date picker opened, 1 builds a screen, 2 sends a
 * navigation trigger, and any other kind navigates from a ticket web fragment.
 */
package talnolor

import androidx.fragment.app.Fragment
import de.talnolor.ticketing.web.TicketWebFragment
import de.talnolor.tracking.Webbug

class ActionDispatcher2(@JvmField val kind: Int, @JvmField val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as MutableUiState<Boolean>).value = true
                Webbug.trackEvent("datepicker-opened")
                return Unit
            }
            1 -> {
                val fragment: Fragment = target as ScreenFragment
                val context = fragment.requireActivity()
                val args = fragment.requireArguments()
                // Kind 1 is the only case that returns a real value; every other kind returns
                // Unit.
                return ScreenFactory.create(context, fragment, args)
            }
            2 -> {
                (target as (NavigationAction.Trigger) -> Unit).invoke(NavigationAction.Trigger)
                return Unit
            }
            else -> {
                ViaRequestNavigator.from(target as TicketWebFragment).navigate()
                return Unit
            }
        }
    }
}
