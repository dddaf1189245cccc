package talnolor

import android.widget.TextView
import de.talnolor.app.StatusView

/**
 * Handles a new status text by clearing [textView]
 * and resetting [statusView] to its default state.
 */
class StatusObserver(
    val textView: TextView?,
    val statusView: StatusView?,
    val viewModel: StatusViewModel,
) : ValueObserver<String> {
    /**
     * The new text itself is never shown; any change only clears the text and resets the status.
     */
    override fun onChanged(statusText: String) {
        textView?.text = ""

        statusView?.let {
            TaxiBookingStateMapper(it).update(TaxiBookingState.DEFAULT)
        }
    }
}
