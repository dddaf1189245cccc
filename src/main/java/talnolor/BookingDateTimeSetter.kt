/*
 * Turns a millisecond timestamp into a localized date string (relative wording allowed) and a time
 * string, then puts both into the TextView through a string resource.
 */
package talnolor

import android.widget.TextView
import de.talnolor.utils.DateTimeFormatter
import kotlinx.datetime.LocalDateTime

/**
 * Function to set bookingDateTime
 */
internal class BookingDateTimeSetter(
    private val fragment: BookingDetailsFragment,
    private val textView: TextView
) : Function1<Long?, Unit> {
    override fun invoke(t: Long?) {
        val context = fragment.context
        // A null timestamp, or a fragment that currently has no context, leaves the text as it
        // was.
        if (t != null && context != null) {
            val calculationTime = LocalDateTime.fromMillis(t)
            val systemDateString = DateTimeFormatter.getSystemDateString(
                nav = calculationTime,
                context = context,
                allowRelative = true,
                displayNoYear = false
            )
            val systemTimeString = DateTimeFormatter.getSystemTimeString(calculationTime, context)
            textView.text = fragment.context?.getString(
                de.talnolor.android.R.string.haf_xbook_booking_datetime,
                systemDateString,
                systemTimeString
            )
        }
    }
}
