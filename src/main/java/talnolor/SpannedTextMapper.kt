package talnolor

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import de.talnolor.android.R
import de.talnolor.utils.getDateString
import de.talnolor.utils.getTimeString

/**
 * The text of the station table request's date/time button: "Departure" or "Arrival" in bold,
 * then the chosen date and time, or "now" when none is chosen. Empty until the context is known.
 */
class SpannedTextMapper : (MapItem?, MapLocations?) -> Spanned {
    override fun invoke(request: MapItem?, locations: MapLocations?): Spanned {
        val context = locations?.context ?: return SpannedString("")
        val label = context.getString(if (request?.departure != false) R.string.haf_departure else R.string.haf_arrival)
        val requestTime = request?.requestTime
        val time = if (requestTime == null) {
            context.getString(R.string.haf_date_now)
        } else {
            requestTime.date.getDateString(context) + ", " + requestTime.time.getTimeString(context)
        }
        return SpannableStringBuilder(label).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(' ').append(time)
        }
    }
}
