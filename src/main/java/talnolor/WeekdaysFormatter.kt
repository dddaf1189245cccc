/*
 * Turns a weekday flag array into text via formatWeekdays in LONG format.
 */
package talnolor

import de.talnolor.utils.WeekDayFormat
import de.talnolor.utils.formatWeekdays

class WeekdaysFormatter : (BooleanArray) -> String {

    override fun invoke(weekDays: BooleanArray): String {
        return formatWeekdays(weekDays, WeekDayFormat.LONG)
    }

}
