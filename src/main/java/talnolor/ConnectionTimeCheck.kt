package talnolor

import de.talnolor.utils.getMinuteOfDay
import kotlinx.datetime.LocalTime

class ConnectionTimeCheck : (LocalTime?, LocalTime?, Int?) -> Boolean {
    override fun invoke(from: LocalTime?, to: LocalTime?, maxMinutes: Int?): Boolean {
        // With both times present, the gap wraps past midnight: 23:30 to 00:40 is 30 + 40 = 70
        // minutes, within the 90-minute default.
        val exceeds: Boolean? = if (from != null && to != null) {
            val cur = from.getMinuteOfDay()
            val next = to.getMinuteOfDay()
            // Minutes from the first to the second time of day, wrapping past midnight
            next.let {
                (if (it >= cur) (it - cur) else (it + (1440 - cur))) > (maxMinutes ?: 90)
            }
        } else {
            null
        }
        // True when the limit is exceeded or either time is null; false only when both are set and
        // the gap fits.
        return !(exceeds == false)
    }
}
