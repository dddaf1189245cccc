/*
 * Maps a date to a localized yesterday, today or tomorrow string by its day distance from the
 * current time, and to null for any other distance.
 */
package talnolor

import android.content.Context
import de.talnolor.android.nxtcomponents.R
import kotlinx.datetime.LocalDate

class RelativeDateFormatter(private val context : Context) : (LocalDate) -> String? {

    override fun invoke(value : LocalDate) : String? {
        val dayDiff = DateOps.daysBetween(currentTime(), value)
        return when (dayDiff) {
            -1 -> context.getString(R.string.nxt_date_yesterday)
            0 ->  context.getString(R.string.nxt_date_today)
            1 ->  context.getString(R.string.nxt_date_tomorrow)
            else -> null
        }
    }
}
