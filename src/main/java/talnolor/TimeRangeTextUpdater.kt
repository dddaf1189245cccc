package talnolor

import android.view.View
import android.widget.TextView
import de.talnolor.android.R

/** Shows the booking's date and time range in the screen's time text. */
class TimeRangeTextUpdater(private val view: View) : (Any?) -> Any? {
    override fun invoke(text: Any?) {
        view.findViewById<TextView>(R.id.text_booking_time_range)?.text = text as String?
    }
}
