/*
 * Acts as a one-argument callback whose behaviour depends on kind: kind 0 passes the value to two
 * callbacks in turn, and any other kind formats a date-time string into a text view.
 */
package talnolor

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils

@Suppress("UNCHECKED_CAST")
class BookingDateTextBinder(private val kind: Int, private val first: Any?, private val second: Any?) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // The first callback may be null and is then skipped, but the second is cast without a
            // null check and must be present.
            0 -> {
                (first as Function1<Any?, Unit>?)?.invoke(value)
                (second as Function1<Any?, Unit>).invoke(value)
            }

            else -> {
                value as String?
                val textView = second as TextView
                val context: String?
                val parsed: Instant? = try {
                    if (value != null) {
                        DateTimeUtils.parseInstant(value)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
                if (parsed != null) {
                    context = textView.context.getString(
                        R.string.haf_xbook_booking_datetime,
                        DateTimeFormatter.getSystemDateString(parsed, textView.context, null, true),
                        DateTimeFormatter.getSystemTimeString(parsed, textView.context)
                    )
                } else {
                    context = null
                }
                textView.text = context ?: ""
            }
        }
    }
}
