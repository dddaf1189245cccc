/*
 * Runs one of three functions chosen by switch: 0 finds the next due date and time of a commuter
 * trip, returning null if the item or a schedule field is missing, 1 reads a map configuration
 * flag, and any other value returns a view's id.
 */
package talnolor

import android.view.View
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.utils.defaultTimeZone
import de.talnolor.utils.plusMinutes
import java.time.LocalDate

class SwitchedFunction constructor(val switch: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (switch) {
        0 -> run {
            val item = p1 as CommuterTripItem? ?: return@run null
            val weekdays = item.schedule.weekdays ?: return@run null
            val time = item.schedule.time ?: return@run null
            val offsetMinutes = item.schedule.offsetMinutes ?: return@run null
            val now = exh.c(gm8(xr9.a("instant(...)")), defaultTimeZone)
            val today = now.b().p()
            val yesterday = today - 1
            val firstDay = (today + 2) % 7
            val lastDay = firstDay + 7
            // Starting with yesterday, find the first selected weekday whose time plus offset and three hours has not passed yet
            var nextStrikeDay = 0
            // Checks eight consecutive dates, from yesterday through a week after today, with the
            // weekday index advancing in step and wrapping at 7; firstDay 5 checks indices 5, 6, 0
            // and so on up to 5.
            for (day in firstDay..lastDay) {
                if (weekdays[if (day >= 7) day - 7 else day]) {
                    val date = dv9(LocalDate.ofEpochDay((yesterday + day - firstDay).toLong()))
                    if (now <= mv9(date, time).plusMinutes(offsetMinutes, defaultTimeZone)
                            .plusMinutes(180, defaultTimeZone)
                    ) {
                        // Turns the loop position into an offset from today: yesterday gives -1
                        // and today gives 0. If no date matches, the offset stays 0 and today is
                        // used.
                        nextStrikeDay = day - firstDay - 1
                        break
                    }
                }
            }
            mv9(dv9(LocalDate.ofEpochDay((now.b().p() + nextStrikeDay).toLong())), time)
        }
        1 -> (p1 as MapConfiguration).isShowBoundingBoxEnabled()
        else -> (p1 as View).id
    }
}
