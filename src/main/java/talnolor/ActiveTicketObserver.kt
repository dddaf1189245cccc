package talnolor

import androidx.lifecycle.Observer

/**
 * Turns the main activity's "current tickets" toolbar action on while a valid ticket exists, and
 * rebuilds the options menu when that changes.
 */
class ActiveTicketObserver(private val activity: MainActivityBase) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (activity.ticketsActionEnabled != value) {
            activity.ticketsActionEnabled = value
            activity.invalidateOptionsMenu()
        }
    }
}
