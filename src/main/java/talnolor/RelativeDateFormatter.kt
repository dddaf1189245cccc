package talnolor

import android.content.Context
import de.talnolor.android.nxtcomponents.R

class RelativeDateFormatter(private val context : Context) : (LocalDate2) -> String? {

    override fun invoke(value : LocalDate2) : String? {
        val dayDiff = DateOps.daysBetween(currentTime(), value)
        // Only yesterday, today and tomorrow get a word. Any other day difference returns null.
        return when (dayDiff) {
            -1 -> context.getString(R.string.nxt_date_yesterday)
            0 ->  context.getString(R.string.nxt_date_today)
            1 ->  context.getString(R.string.nxt_date_tomorrow)
            else -> null
        }
    }
}
